/*
 * A javax.websocket client endpoint that pairs outgoing requests with server replies through one
 * shared map of pending futures. Senders in sendMessage and sendPingToServer register a future,
 * write to the session while holding its lock, and block up to a timeout. The container's
 * onMessage and onPongMessage hand each frame to a worker pool, which removes and completes the
 * matching future. Change notifications pushed by the server are acknowledged first and then
 * passed to the registered callback. start must run before frames arrive, because the handlers
 * submit to the pool it creates; closeSession sets the session to null, and isDisConnect then
 * reports a disconnect.
 */
package com.obneria.foundation.config.client.ws;

import com.obneria.foundation.config.client.common.ConfigClientException;
import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.common.NamedThreadFactory;
import com.obneria.foundation.config.client.internal.impl.ConfigSubscriberRegistryCallback;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.Constants;
import com.obneria.foundation.config.common.ws.ConfigMsg;
import com.obneria.foundation.config.common.ws.ConfigMsgDecoder;
import com.obneria.foundation.config.common.ws.ConfigMsgEncoder;
import com.obneria.foundation.config.common.ws.MsgType;
import com.obneria.foundation.config.common.ws.RequestFlag;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.websocket.ClientEndpoint;
import javax.websocket.EncodeException;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.PongMessage;
import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ClientEndpoint(decoders = { ConfigMsgDecoder.class }, encoders = { ConfigMsgEncoder.class })
public class ConfigWebsocketClient {
	private static final Logger LOG = LoggerFactory.getLogger(ConfigWebsocketClient.class);
	// Set by onOpen and set to null by closeSession; every send locks on this object, so writes
	// from callers and worker threads never interleave on the basic remote.
	private Session session;
	private ConfigSubscriberRegistryCallback callback;
	// Keys are message ids for GET_CFG and SUBSCRIBE_CFG requests and ping text strings for
	// heartbeats; the waiting sender removes its entry in a finally block, so a reply that arrives
	// late finds nothing and is logged as discarded.
	private ConcurrentMap<Object, CompletableFuture<?>> pendingResponseMap = new ConcurrentHashMap<>();
	// Built by start and stopped by shutdown; frames are handled here rather than on the
	// container's thread.
	private ThreadPoolExecutor wsMsgHandlerExecutor;

	@OnOpen
	public void onOpen(Session session) throws IOException, EncodeException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("onOpen be called, session : {} , ConfigMsg: {} ", session);
		}

		// From here until closeSession runs or the container closes the session, isDisConnect
		// returns false.
		this.session = session;
	}

	/**
	 * <p>
	 * Title: onPongMessage
	 * </p>
	 * <p>
	 * Description: 心跳机制返回
	 * </p>
	 * 
	 * @param session
	 * @param pongMsg
	 * @throws IOException
	 * @throws EncodeException
	 */
	@OnMessage
	public void onPongMessage(Session session, PongMessage pongMsg) throws IOException, EncodeException {

		try {
			// A rejection, for example after shutdownNow, is caught below; the pong is logged and
			// dropped.
			wsMsgHandlerExecutor.execute(() -> {

				if (LOG.isDebugEnabled()) {
					LOG.debug("begin handle PongMessage: {} ", pongMsg);
				}
				try {
					ByteBuffer byteBuffer = pongMsg.getApplicationData();
					String pongText = StandardCharsets.UTF_8.decode(byteBuffer).toString();
					if (LOG.isDebugEnabled()) {
						LOG.debug("onPongMessage be called, PongMessage: {} ", pongText);
					}

					// The decoded payload is itself the map key, so a pong matches only when its
					// text equals the sent ping, for example the prefix followed by 12345.
					if (pongText.startsWith(Constants.CLIENT_PING_PRIFIX)) {
						@SuppressWarnings("unchecked")
						CompletableFuture<String> pingFuture = (CompletableFuture<String>) pendingResponseMap
								.remove(pongText);
						// A null here means sendPingToServer already timed out and removed its
						// entry.
						if (pingFuture != null) {
							pingFuture.complete(pongText);// 完成
						} else {
							LOG.warn("wait too long time ,cause timeout, message discard.");
						}
					} else {
						LOG.warn("WebSocketClient Receive UnKnow PongMsg: {}", pongText);
					}
				} catch (Exception ex) {
					LOG.error("sendPing to websocket server cause error: ", ex);
				}
			});
		} catch (RejectedExecutionException e) {
			LOG.error("wsMsgHandler threadPool is full, threadPoolMaxSize: {}, ConfigMsg: {}",
					wsMsgHandlerExecutor.getMaximumPoolSize(), pongMsg, e);
		}

	}

	@OnMessage
	public void onMessage(Session session, final ConfigMsg<?> msg) throws IOException, EncodeException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("onMessage be called, session : {} , ConfigMsg: {} ", session, msg);
		}

		try {
			// Throwable is caught inside the task, so one bad message is logged and the worker
			// thread moves on to the next frame.
			wsMsgHandlerExecutor.execute(() -> {
				if (LOG.isDebugEnabled()) {
					LOG.debug("begin handle ConfigMsg: {} ", msg);
				}
				try {
					handleMsg(msg);
				} catch (Throwable t) {
					LOG.error("handleMsg cause error, ConfigMsg: {} ", msg, t);
				}
			});
		} catch (RejectedExecutionException e) {
			LOG.error("wsMsgHandler threadPool is full, threadPoolMaxSize: {}, ConfigMsg: {}",
					wsMsgHandlerExecutor.getMaximumPoolSize(), msg, e);
		}

	}

	@SuppressWarnings("unchecked")
	private void handleMsg(ConfigMsg<?> msg) {
		long start = System.currentTimeMillis();
		MsgType bizType = msg.getBizType();
		// Replies flagged Response to GET_CFG and SUBSCRIBE_CFG complete the waiting future with
		// the whole message, and sendMessage unwraps getData; other flags for those types are
		// ignored. CFG_MODIFIED_NOTIFY is handled only when it arrives as a server request.
		switch (bizType) {
		case GET_CFG:
			if (RequestFlag.Response.equals(msg.getRequestFlag())) {
				CompletableFuture<ConfigMsg<?>> getCfgFuture = (CompletableFuture<ConfigMsg<?>>) pendingResponseMap
						.remove(msg.getId());
				if (getCfgFuture != null) {
					getCfgFuture.complete(msg);// 完成
				} else {
					LOG.warn("GET_CFG Request wait too long time ,cause timeout, message be discarded");
				}
			}
			break;
		case SUBSCRIBE_CFG:
			if (RequestFlag.Response.equals(msg.getRequestFlag())) {
				@SuppressWarnings("rawtypes")
				CompletableFuture subscribeCfgFuture = pendingResponseMap.remove(msg.getId());
				if (subscribeCfgFuture != null) {
					subscribeCfgFuture.complete(msg);// 完成
				} else {
					LOG.warn("SUBSCRIBE_CFG Request wait too long time ,cause timeout, message be discarded");
				}
			}
			break;
		case CFG_MODIFIED_NOTIFY:
			if (RequestFlag.Request.equals(msg.getRequestFlag())) {
				List<ConfigItem> modifiedConfigItemList = (List<ConfigItem>) msg.getData();

				// 先返回响应，然后再执行客户端侧的变更通知
				ConfigMsg<?> cfgModifiedResponseMsg = buildResponseMsg(msg, Boolean.TRUE);
				// The acknowledgement goes out before the listeners run, so the server's reply
				// does not wait on listener work.
				sendResponseMessageAsync(cfgModifiedResponseMsg);

				// Uses the callback given through setCallback; the items are reported as coming
				// from the RemoteServer store.
				callback.doFireChangeEvent(modifiedConfigItemList, ConfigStoreType.RemoteServer);
			}
			break;
		default:
			LOG.error("UnKnow bizType, msg:{}", msg);
			// An unknown type is answered with an error string as data, under the same id.
			ConfigMsg<?> responseMsg = buildResponseMsg(msg, "UnKnow bizType");
			sendResponseMessageAsync(responseMsg);
		}
		long costTime = System.currentTimeMillis() - start;
		// Handling that takes more than 500 ms is logged, and this time includes the change
		// listeners.
		if (costTime > 500) {
			LOG.warn("################ onMessage {} cost too long time, costTime: {} ms", bizType, costTime);
		}

	}

	// Copies the id and biz type so the server can pair the reply with its request; the timestamp
	// is the build time, not the request's.
	private ConfigMsg<Object> buildResponseMsg(ConfigMsg<?> msg, Object data) {
		ConfigMsg<Object> responseMsg = new ConfigMsg<>();
		responseMsg.setId(msg.getId());
		responseMsg.setRequestFlag(RequestFlag.Response);
		responseMsg.setBizType(msg.getBizType());
		responseMsg.setData(data);
		responseMsg.setTimestamp(System.currentTimeMillis());
		return responseMsg;
	}

	@OnClose
	public void onClose(Session session) throws IOException, EncodeException, CloneNotSupportedException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("onClose be called , session: {}", session);
		}
		// This path, like onError, leaves the session field null, so the reconnect task sees a
		// disconnect.
		closeSession();
	}

	@OnError
	public void onError(Session session, Throwable throwable) {
		LOG.error("onError be called , session: {} ", session, throwable);
		closeSession();
	}

	// 应答消息，不需要同步等待
	private void sendResponseMessageAsync(ConfigMsg<?> msg) {
		// With no session the reply is dropped without a log entry.
		if (session == null) {
			return;
		}
		try {
			synchronized (session) {// 发送websocket消息，需要进行同步阻塞，防止session的文本缓冲区BLOCK
				session.getBasicRemote().sendObject(msg);
			}
		} catch (IOException | EncodeException e) {
			LOG.error("sendObject to websocket server cause error: ", e);
		}

	}

	@SuppressWarnings("unchecked")
	public Object sendMessage(ConfigMsg<?> msg, long timeout) {
		Object obj = null;
		CompletableFuture<ConfigMsg<?>> future = new CompletableFuture<>();
		pendingResponseMap.put(msg.getId(), future);

		boolean isSendSucc = false;
		if (session == null) {
			pendingResponseMap.remove(msg.getId());
			return null;
		}
		try {
			synchronized (session) {// 发送websocket消息，需要进行同步阻塞，防止session的文本缓冲区BLOCK
				session.getBasicRemote().sendObject(msg);
				isSendSucc = true;
			}
		} catch (IOException e) {
			LOG.error("sendObject to websocket server cause error: ", e);
			closeSession();
		} catch (EncodeException e) {
			LOG.error("sendObject to websocket server cause error: ", e);
		} catch (Exception e) {
			LOG.error("sendObject to websocket server cause error: ", e);
			closeSession();
		}

		if (!isSendSucc) {
			pendingResponseMap.remove(msg.getId());
			return null;
		}

		try {
			// With a timeout of 3000, the caller waits at most 3 seconds for onMessage to complete
			// the future.
			ConfigMsg<?> configMsg = future.get(timeout, TimeUnit.MILLISECONDS);
			if (configMsg != null) {
				obj = configMsg.getData();
			}
		} catch (TimeoutException e) {
			LOG.warn("sendMessage wait too long time ,cause timeout. timeout: {}, msg: {}", timeout, msg);
			throw new ConfigClientException("sendMessage timeout!!!");
		} catch (InterruptedException | ExecutionException e) {
			LOG.error("get reponse data cause error : ", e);
		} finally {
			// Runs in every outcome, including the timeout throw, so no stale future stays in the
			// map.
			pendingResponseMap.remove(msg.getId());
		}

		return obj;
	}

	// A null or already closed session only has the field set to null; if close throws
	// IOException, the field keeps its value.
	public void closeSession() {
		try {
			if (session != null && session.isOpen()) {
				session.close();
			}
			session = null;
		} catch (IOException e) {
			LOG.error("closeSession cause error : ", e);
		}
	}

	public boolean isDisConnect() {
		return session == null || !session.isOpen();
	}

	public void setCallback(ConfigSubscriberRegistryCallback callback) {
		this.callback = callback;
	}

	// Heartbeat: sends a ping and blocks up to DEFAULT_WS_PING_TIMEOUT ms for the echoed pong.
	// Returns the pong text, or null after a send or wait error, and those errors close the
	// session; on timeout it closes the session and throws.
	public String sendPingToServer() {
		String pong = null;
		CompletableFuture<String> pingFuture = new CompletableFuture<>();

		// The current millis make each heartbeat's key differ from the one sent before it.
		String pingText = Constants.CLIENT_PING_PRIFIX + System.currentTimeMillis();

		pendingResponseMap.put(pingText, pingFuture);

		try {
			if (LOG.isDebugEnabled()) {
				LOG.debug("begin sendPingToServer===>>>pingMsg: {} ", pingText);
			}

			synchronized (session) {// 发送websocket消息，需要进行同步阻塞，防止session的文本缓冲区BLOCK
				session.getBasicRemote().sendPing(StandardCharsets.UTF_8.encode(pingText));
			}
		} catch (Exception ex) {
			LOG.error("sendPing to websocket server cause error: ", ex);
			closeSession();
			pendingResponseMap.remove(pingText);
			return pong;
		}
		long timeout = Constants.DEFAULT_WS_PING_TIMEOUT;

		try {
			pong = pingFuture.get(timeout, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			LOG.warn("send ping data wait too long time . timeout: {}, pingText: {}", timeout, pingText);
			// A missing pong is treated as a dead link: the session is closed so the store's
			// reconnect task takes over.
			closeSession();
			throw new ConfigClientException("send ping message timeout!!!");
		} catch (Exception e) {
			LOG.error("get reponse data cause error : ", e);
			closeSession();
			return pong;
		} finally {
			pendingResponseMap.remove(pingText);
		}

		return pong;
	}

	public void start() {
		// A new pool is made when none exists or the old one was shut down, even if it is still
		// terminating.
		if (wsMsgHandlerExecutor == null || wsMsgHandlerExecutor.isShutdown()) {
			wsMsgHandlerExecutor = new ThreadPoolExecutor(1, 10, 300, TimeUnit.SECONDS, new LinkedTransferQueue<>(),
					new NamedThreadFactory("WsMsgHandler"));
			// The core thread starts now rather than on the first frame.
			wsMsgHandlerExecutor.prestartAllCoreThreads();
		}
	}

	// A later start builds a new pool, because shutdownNow leaves this one shut down.
	public void shutdown() {
		closeSession();
		if (wsMsgHandlerExecutor != null && !wsMsgHandlerExecutor.isTerminated()) {
			wsMsgHandlerExecutor.shutdownNow();
		}
	}

}
