/*
 * A ConfigStore backed by the websocket client. start connects to a randomly chosen server node
 * and schedules two fixed-delay tasks on a two-thread daemon scheduler: a reconnect loop with
 * backoff and a 20-second heartbeat. getConfigItem and subscribeConfig build request messages and
 * block on the client until the reply comes back. After each successful reconnect, every
 * subscription is sent again. The started flag lets start and shutdown each take effect once per
 * cycle, and a later start rebuilds the stopped scheduler and worker pool.
 */
package com.obneria.foundation.config.client.ws;

import com.obneria.foundation.config.client.ClientConfig;
import com.obneria.foundation.config.client.common.ConfigClientException;
import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.internal.Node;
import com.obneria.foundation.config.client.internal.ServerNodeManager;
import com.obneria.foundation.config.client.internal.impl.AbstractConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigSubscriberRegistryCallback;
import com.obneria.foundation.config.common.ConfigDaemonThreadFactory;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.ws.ConfigMsg;
import com.obneria.foundation.config.common.ws.MsgType;
import com.obneria.foundation.config.common.ws.RequestFlag;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.websocket.ContainerProvider;
import javax.websocket.Session;
import javax.websocket.WebSocketContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketServerConfigStore extends AbstractConfigStore implements ConfigStore {
	private static final Logger LOG = LoggerFactory.getLogger(WebSocketServerConfigStore.class);

	private WebSocketContainer wsContainer;

	private ConfigWebsocketClient client;

	private ServerNodeManager serverNodeMgr;

	/**
	 * Flipped with compareAndSet, so concurrent or repeated calls to start or shutdown run their
	 * body once per transition.
	 */
	private final AtomicBoolean started = new AtomicBoolean();

	private ScheduledExecutorService scheduled;

	public WebSocketServerConfigStore(ServerNodeManager serverNodeMgr) {
		this.serverNodeMgr = serverNodeMgr;
		this.wsContainer = ContainerProvider.getWebSocketContainer();
		// One endpoint instance serves every connection, so its pending map, callback and pool
		// carry over across reconnects.
		this.client = new ConfigWebsocketClient();
		this.scheduled = Executors.newScheduledThreadPool(2, new ConfigDaemonThreadFactory("WsClient-HealthCheck"));
	}

	/**
	 * Checks every 3 seconds after a first delay of 15; the counter holds consecutive failed
	 * attempts and is reset to zero on success.
	 */
	public void startAutoReConnectTask() {

		AtomicLong counter = new AtomicLong();
		scheduled.scheduleWithFixedDelay(() -> {
			if (client.isDisConnect()) {
				long i = counter.incrementAndGet();
				LOG.error("The ConfigCenter Network Disconect!!! Begin Auto Reconnect.  reconnectTimes： {} ", i);
				if (connect()) {
					counter.set(0);

					try {
						if (LOG.isInfoEnabled()) {
							LOG.info("ConfigCenter Network Auto Reconnect Sucess.");
						}

						refreshAllConfig();// 重新注册要订阅的配置数据
					} catch (Exception ex) {
						LOG.error("subscribeConfigEvent cause error : ", ex);
						// Without its subscriptions the connection hears of no change: it is closed,
						// so that this task connects and subscribes again.
						client.closeSession();
					}
				} else {
					try {
						// Backoff is 5 × min(i, 9) seconds: the 3rd failure sleeps 15 s, and the
						// 9th and later sleep 45 s. Since the next fixed-delay run waits for this
						// one to finish, the sleep spaces out the attempts; an interrupt from
						// shutdownNow ends it early.
						TimeUnit.SECONDS.sleep(5 * Math.min(i, 9));// 当前失败次数 最大延时45秒
					} catch (InterruptedException ex) {
					}
				}

			}
		}, 15, 3, TimeUnit.SECONDS);
	}

	public void refreshAllConfig() {
		// Sends all requests from buildRequestData in one SUBSCRIBE_CFG message and throws if the
		// server does not confirm.
		this.subscribeConfig(this.buildRequestData());
	}

	public void startHeartCheckTask() {
		// Exceptions are caught because a scheduled task that throws gets no further runs; a
		// failed or timed-out ping has already closed the session, and the reconnect task picks
		// that up.
		scheduled.scheduleWithFixedDelay(() -> {
			if (client.isDisConnect()) {
				return;
			}

			try {
				String pong = client.sendPingToServer();
				if (LOG.isDebugEnabled()) {
					LOG.debug("sendPingToServer reponse====<<< :{}", pong);
				}
			} catch (Exception ex) {
				LOG.error("sendPing cause error : ", ex);
			}
		}, 15, 20, TimeUnit.SECONDS);
	}

	/**
	 * <p>
	 * Title: getConfigItem
	 * </p>
	 * <p>
	 * Description: GET_CFG 获取配置
	 * </p>
	 * 
	 * @param request
	 * @param cacheContent
	 * @param timeout
	 * @return
	 */
	@Override
	public ConfigItem getConfigItem(ConfigRequest request, String cacheContent, long timeout) {
		long start = System.currentTimeMillis();

		ConfigMsg<ConfigKey> getCfgMsg = new ConfigMsg<>();
		getCfgMsg.setId(ConfigMsg.generateMsgId());
		getCfgMsg.setRequestFlag(RequestFlag.Request);
		getCfgMsg.setBizType(MsgType.GET_CFG);
		ConfigKey data = request.getConfigKey();
		getCfgMsg.setData(data);
		getCfgMsg.setTimestamp(System.currentTimeMillis());

		// Null when there is no session or the send failed; a timeout arrives as a
		// ConfigClientException from the client.
		ConfigItem retVal = (ConfigItem) client.sendMessage(getCfgMsg, timeout);

		long costTime = System.currentTimeMillis() - start;
		if (costTime > 200) {
			LOG.warn("=====<>>>> getConfigItem key:{},  costTime: {}  ms", data, costTime);
		}

		// The request's md5 is updated only when the returned item carries a digest that differs
		// from it.
		if (retVal != null && retVal.getMd5() != null && !retVal.getMd5().equals(request.getMd5())) {
			request.setMd5(retVal.getMd5());
		}
		return retVal;
	}

	/**
	 * <p>
	 * Title: subscribeConfig
	 * </p>
	 * <p>
	 * Description: SUBSCRIBE_CFG 订阅配置变更事件
	 * </p>
	 * 
	 * @param requestList
	 */
	public void subscribeConfig(List<ConfigRequest> requestList) {
		long start = System.currentTimeMillis();

		ConfigMsg<List<ConfigRequest>> subscribeMsg = new ConfigMsg<>();
		subscribeMsg.setId(ConfigMsg.generateMsgId());
		subscribeMsg.setRequestFlag(RequestFlag.Request);
		subscribeMsg.setBizType(MsgType.SUBSCRIBE_CFG);
		subscribeMsg.setData(requestList);
		subscribeMsg.setTimestamp(System.currentTimeMillis());

		// The reply data is a Boolean; null, from no session or a failed send, and false both
		// reach the throw below.
		Boolean result = (Boolean) client.sendMessage(subscribeMsg, ClientConfig.getGetConfigTimeout());

		long costTime = System.currentTimeMillis() - start;
		if (costTime > 200) {
			LOG.warn("=====<>>>> subscribeConfig costTime: {}  ms", costTime);
		}
		if (result != null && result) {
			return;
		}

		throw new ConfigClientException("subscribeConfigEvent fail!!!");
	}

	@Override
	public void start() {
		if (started.compareAndSet(false, true)) {
			// A store shut down before has a stopped scheduler: a new one serves this start.
			if (scheduled.isShutdown()) {
				this.scheduled = Executors.newScheduledThreadPool(2, new ConfigDaemonThreadFactory("WsClient-HealthCheck"));
			}
			client.start();
			// A failed first connect is not fatal: the reconnect task retries it 15 seconds later.
			connect();
			startAutoReConnectTask();
			startHeartCheckTask();
		}
	}

	private boolean connect() {

		boolean result = false;
		String url = null;
		try {// 网络连接异常，需要重试连接
			if (LOG.isDebugEnabled()) {
				LOG.debug("begin to start websocket client...");
			}
			// Each attempt may pick a different node.
			Node serverNode = serverNodeMgr.getRandomServerNode();
			url = ClientConfig.getWebSocketUrl(serverNode);

			// The container calls onOpen on the client, which stores the session; the returned
			// session is only logged here.
			Session session = wsContainer.connectToServer(client, new URI(url));
			if (LOG.isDebugEnabled()) {
				LOG.debug("connect to websocketServer sucess, session: {}", session);
			}
			result = true;
		} catch (Exception e) {
			LOG.error("connect to websocketServer cause error, serverURL: {} ", url, e);
		}
		return result;
	}

	@Override
	public void shutdown() {
		if (LOG.isInfoEnabled()) {
			LOG.info("Begin Shutdown WebSocketServerConfigStore");
		}

		// shutdownNow interrupts a running task, including a backoff sleep; calling shutdown while
		// not started only logs a warning.
		if (started.compareAndSet(true, false)) {
			scheduled.shutdownNow();
			client.shutdown();
			LOG.info("Shutdown WebSocketServerConfigStore Sucess");
		} else {
			LOG.warn("Shutdown WebSocketServerConfigStore Fail");
		}
	}

	@Override
	public boolean isStarted() {
		return started.get();
	}

	@Override
	public void setSubscriberRegistryCallback(ConfigSubscriberRegistryCallback callback) {
		super.setSubscriberRegistryCallback(callback);
		// Also handed to the client, because change notifications arrive through it.
		client.setCallback(callback);
	}

	@Override
	public ConfigStoreType getConfigStoreType() {
		return ConfigStoreType.RemoteServer;
	}

}
