/*
 * Fetches configuration items from remote config servers over HTTP and watches them for changes.
 * start launches a daemon thread that repeatedly calls checkServerConfigItems, which long-polls a
 * server through detectModified and fires a change event for any items reported as changed.
 * getConfigItem fetches one item through getConfigItemContent, which rotates across nodes from
 * ServerNodeManager within a time budget. It checks the body against the Content-MD5 header and
 * writes the server's MD5 back onto the ConfigRequest so later requests can be answered with 304.
 * shutdown stops the polling thread by clearing the started flag.
 */
package com.obneria.foundation.config.client.http.impl;

import com.alibaba.fastjson.JSON;
import com.obneria.foundation.config.client.ClientConfig;
import com.obneria.foundation.config.client.common.ConfigClientEnv;
import com.obneria.foundation.config.client.common.ConfigClientException;
import com.obneria.foundation.config.client.common.ConfigStoreType;
import com.obneria.foundation.config.client.common.ErrorCode;
import com.obneria.foundation.config.client.http.HttpInvokeResult;
import com.obneria.foundation.config.client.http.HttpInvoker;
import com.obneria.foundation.config.client.internal.Node;
import com.obneria.foundation.config.client.internal.ServerNodeManager;
import com.obneria.foundation.config.client.internal.impl.AbstractConfigStore;
import com.obneria.foundation.config.client.internal.impl.ConfigStore;
import com.obneria.foundation.config.common.ConfigItem;
import com.obneria.foundation.config.common.ConfigKey;
import com.obneria.foundation.config.common.ConfigRequest;
import com.obneria.foundation.config.common.util.MD5;
import com.obneria.foundation.config.common.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于HttpInvoke的配置存储器实现
 *
 */
public class HttpServerConfigStore extends AbstractConfigStore implements ConfigStore {

    private static final Logger LOG = LoggerFactory.getLogger(HttpServerConfigStore.class);

    private final ServerNodeManager serverNodeManager;

    /**
     * Fixed to DefaultHttpInvoker in the constructor, so every request goes through
     * SimpleHttpClient.
     */
    private final HttpInvoker httpInvoker;

    /**
     * Guards start and shutdown so one start creates one polling thread, and the polling loop ends
     * once it is cleared.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * Set by start; shutdown interrupts it to cut short any sleep.
     */
    private Thread longPollingThread;

    public HttpServerConfigStore(ServerNodeManager serverNodeManager) {
        this.serverNodeManager = serverNodeManager;
        this.httpInvoker = new DefaultHttpInvoker();
    }

    @Override
    public void start() {
        // compareAndSet lets only the first caller build the thread; repeated start calls do
        // nothing.
        if (started.compareAndSet(false, true)) {

            if (LOG.isInfoEnabled()) {
                LOG.info("Available ConfigServer List\uff1a" + ClientConfig.getAddressServers());
            }

            longPollingThread = new Thread(() -> {
                // 休眠3秒，等待远程配置初始化完成
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) { // ignore it
                }
                // i counts consecutive failed checks and drives the backoff; a successful check
                // resets it to 0.
                int i= 0;
                // The loop ends once shutdown clears started; an interrupt only breaks a sleep,
                // whose exception is ignored, and the next isStarted check then exits.
                while (isStarted()) {
                    try {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("begin check server config items");
                        }
                        checkServerConfigItems();
                        i= 0;
                    } catch (ConfigClientException e){
                        LOG.error("checkServerConfigItems cause error: " + e.getMessage(), e);
                        try {
                            i++;
                            // Backoff is min(pollingInterval, i*i) ms: the first three failures
                            // sleep 1, 4 and 9 ms, growing until the polling interval caps it.
                            Thread.sleep(Math.min(ClientConfig.getPollingInterval(), i*i));
                        } catch (InterruptedException e1) { // ignore it
                        }
                    }catch (Throwable e) {
                        // Any other error gets the same log-and-backoff handling, so an unexpected
                        // exception does not end the polling thread.
                        LOG.error("checkServerConfigItems cause error: " + e.getMessage(), e);
                        try {
                            i++;
                            Thread.sleep(Math.min(ClientConfig.getPollingInterval(), i*i));
                        } catch (InterruptedException e1) { // ignore it
                        }
                    }
                }
            });
            longPollingThread.setName("HttpServerNodeConfigChecker");
            // Daemon, so the polling thread does not keep the JVM alive.
            longPollingThread.setDaemon(true);
            longPollingThread.start();
        }
    }

    @Override
    public void shutdown() {
        if (LOG.isInfoEnabled()) {
            LOG.info("Begin Shutdown HttpServerNodeInvoker");
        }
        // Only a running store is stopped; a second shutdown logs the failure message and does
        // nothing else.
        if (started.compareAndSet(true, false)) {
            // The interrupt wakes the thread from any sleep, so it sees that started is false
            // without waiting out the delay.
            longPollingThread.interrupt();
            if (LOG.isInfoEnabled()) {
                LOG.info("Shutdown HttpServerNodeInvoker Sucess");
            }
        } else {
            if (LOG.isInfoEnabled()) {
                LOG.info("Shutdown HttpServerNodeInvoker Fail");
            }
        }

    }

    @Override
    public boolean isStarted() {
        return started.get();
    }

    /**
     * 检测服务端配置
     */
    protected void checkServerConfigItems() {

        List<ConfigRequest> buildRequestDatas = buildRequestData();
        // When the inherited buildRequestData yields nothing to watch, the thread sleeps
        // getConfigTimeout before returning so the polling loop does not spin.
        if (null == buildRequestDatas || buildRequestDatas.isEmpty()) {
            try {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("buildRequestDatas is empty, Wait for {}ms ",ClientConfig.getGetConfigTimeout());
                }
                Thread.sleep(ClientConfig.getGetConfigTimeout());
            } catch (InterruptedException e) {// ignore it
            }
            return;
        }

        List<ConfigItem> modifiedConfigItemList = detectModified(buildRequestDatas);

        // No change (a 304, or an empty or unparseable body) returns without firing an event.
        if (null == modifiedConfigItemList || modifiedConfigItemList.isEmpty()) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("detect modified configItemList is empty");
            }
            return;
        }

        // 触发数据变化事件
        configSubscriberRegistryCallback.doFireChangeEvent(modifiedConfigItemList, ConfigStoreType.RemoteServer);
    }

    /**
     * 探测是否有配置数据被修改
     *
     * @param requestList 试探配置请求对象
     * @return 返回被修改配置项列表
     */
    public List<ConfigItem> detectModified(List<ConfigRequest> requestList) {

        if (null == requestList || requestList.isEmpty()) {
            return Collections.emptyList();
        }

        Map<String, String> headers = new HashMap<>();
        // The headers, including the timestamp and token, are built once and reused for every
        // retry within this call.
        setCommonHeaders(headers);
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        // Long-Polling-Timeout tells the server how long it may hold the request; the same value
        // is the overall budget below.
        headers.put("Long-Polling-Timeout", String.valueOf(ClientConfig.getReceiveWaitTime()));

        // timeout 长轮询超时
        long timeout = ClientConfig.getReceiveWaitTime();

        long costTime = 0L;
        Node lastServer = null;
        // A timeout of 0 means no budget, and the loop then ends only through a return, break or
        // exception. Example with a 25000 ms budget and a 10000 ms per-attempt default: costTime
        // goes 10000, 20000, 25000, allowing three attempts.
        while (0 == timeout || timeout > costTime) {

            // onceTimeout 单次连接超时
            long onceTimeOut = getOnceTimeOut(costTime, timeout);
            // costTime advances by the nominal per-attempt value, not the measured time, and it
            // advances even when no node is available.
            costTime += onceTimeOut;

            Node server = serverNodeManager.nextServerNode();
            if (null == server) {
                // Resetting lastServer here means a null node never triggers the repeated-node
                // check.
                lastServer = null;
                continue;
            }
            // If rotation hands back the node that just failed, as when only one node exists, the
            // loop stops and the NETWORK_ERR below is thrown.
            if (null != lastServer && lastServer.equals(server)) {
                break;
            }

            // 服务端配置中心地址
            String detectModifyUrl = ClientConfig.getDetectModifyUrl(server);
            long startRequest = System.currentTimeMillis();
            // The read timeout is the whole long-polling budget so the server can hold the
            // request; with 0 the JDK read timeout is unlimited.
            HttpInvokeResult result = httpInvoker.post(detectModifyUrl, headers, null,
                    JSON.toJSONBytes(requestList), timeout);
            switch (result.getCode()) {
                case HttpInvokeResult.SC_OK:
                    // A 200 carries a JSON array of changed items; a 304 means nothing changed.
                    return parseDetectModifyResponseString(result.getContent());
                case HttpInvokeResult.SC_NOT_MODIFIED:
                    return Collections.emptyList();
                default:
                    break;
            }
            // Transport failures (an exception, or a code <= 0) are logged and the next node is
            // tried. Any other status, such as 500, throws BAD_REQUEST at once without trying
            // other nodes.
            if (null != result.getException() || result.getCode() <= 0) {
                long actualCostTime = (System.currentTimeMillis() - startRequest);
                LOG.error(String.format(
                        "detect modified configItemKey cause error.\ndetectModifyUrl: %s,  ConnectionTimeout: %dms, ReadTimeout: %dms, ActualCostTime: %dms. error: ",
                        detectModifyUrl, ClientConfig.getHttpConnectionTimeout(), timeout, actualCostTime),
                        result.getException());
            } else {
                throw new ConfigClientException("detect modified configItemKey HttpResponse State: " + result.getCode(),
                        ErrorCode.BAD_REQUEST);
            }
            // Remembered so the next iteration can detect a repeated node.
            lastServer = server;
        }

        // Reached when the budget runs out or a node repeats.
        throw new ConfigClientException(
                String.format("detect modified configItemKey cause error, ConnectionTimeout: %dms, ReadTimeout: %dms ",
                        ClientConfig.getHttpConnectionTimeout(), timeout),
                ErrorCode.NETWORK_ERR);
    }

    @Override
    public ConfigItem getConfigItem(ConfigRequest configRequest, String cacheConfig, long timeoutDuration) {
        // cacheConfig is the locally held content, which is returned unchanged when the server
        // answers 304.
        String configItemContent = getConfigItemContent(configRequest, cacheConfig, timeoutDuration);
        if (null == configItemContent) {
            return null;
        }

        ConfigKey configKey = configRequest.getConfigKey();

        // 赋值
        ConfigItem configItem = new ConfigItem();
        configItem.setEnvCode(configKey.getEnvCode());
        configItem.setAppCode(configKey.getAppCode());
        configItem.setCfgKey(configKey.getCfgItemKey());
        configItem.setContent(configItemContent);
        // Read after the fetch, because getSuccess and getNotModified store the server's MD5 on
        // the request.
        configItem.setMd5(configRequest.getMd5());
        return configItem;
    }

    /**
     * Fetches one item's content, rotating through server nodes until there is a conclusive answer
     * or costTime reaches timeout. A 200 returns the verified body, a 304 returns cacheConfig, and
     * a 404 or 400 returns null. A 503 or any other code, including 0 for transport errors, moves
     * on to the next node. There is no repeated-node check here, so one node may be retried until
     * the budget is spent.
     */
    public String getConfigItemContent(ConfigRequest configRequest, String cacheConfig, long timeout) {

        // timeout 总超时

        long costTime = 0L;
        Node server = null;
        while (0 == timeout || timeout > costTime) {

            // onceTimeout 单次连接超时
            long onceTimeOut = getOnceTimeOut(costTime, timeout);
            costTime += onceTimeOut;

            // A null node still uses up onceTimeOut of the budget before the loop asks again.
            server = serverNodeManager.nextServerNode();
            if (null == server) {
                continue;
            }
            String url = ClientConfig.getConfigItemUrl(server, configRequest.getConfigKey());
            Map<String, String> headers = new HashMap<>();
            // Headers are rebuilt on each attempt, so the timestamp and token are fresh.
            setCommonHeaders(headers);
            // Content-MD5 is sent only when both the cached content and its MD5 exist, letting the
            // server reply 304 instead of resending the body.
            if (StringUtils.hasLength(cacheConfig) && StringUtils.hasLength(configRequest.getMd5())) {
                headers.put("Content-MD5", configRequest.getMd5());
            }
            headers.put("Accept-Encoding", "gzip,deflate");

            // Each attempt's read timeout is onceTimeOut, whereas detectModified uses the full
            // budget.
            HttpInvokeResult result = httpInvoker.get(url, headers, null,onceTimeOut);

            switch (result.getCode()) {
                case HttpInvokeResult.SC_OK:
                    return getSuccess(configRequest, result);
                case HttpInvokeResult.SC_NOT_FOUND:
                    LOG.warn("getConfigItem specified configKey: " + configRequest.getConfigKey() + " could not be found.");
                    return null;
                case HttpInvokeResult.SC_BAD_REQUEST:
                    LOG.warn("getConfigItem request parameter error.");
                    return null;
                case HttpInvokeResult.SC_NOT_MODIFIED:
                    return getNotModified(configRequest, cacheConfig, result);
                case HttpInvokeResult.SC_SERVICE_UNAVAILABLE:
                    LOG.warn(
                            String.format("getConfigItem service unavailable,url:%s, request:%s, HTTP State: %d", url,
                                    configRequest, result.getCode()),
                            result.getException());
                    break;
                default:
                    LOG.warn(
                            String.format("getConfigItem error,url:%s, request:%s, HTTP State: %d", url, configRequest,
                                    result.getCode()),
                            result.getException());
                    break;
            }
        }

        throw new ConfigClientException(
                String.format("getConfigItem cause error, ConnectionTimeout: %dms, ReadTimeout: %dms ",
                        ClientConfig.getHttpConnectionTimeout(), timeout),
                ErrorCode.NETWORK_ERR);
    }


    /**
     * Adds the client version and a millisecond timestamp. When set, it also adds App-Key and a
     * Request-Token that is the MD5 of the timestamp string followed by appSecret, so the token
     * changes with every timestamp.
     */
    private void setCommonHeaders(Map<String, String> headers) {
        headers.put("Client-Version", "java-config-client-3.0.0");
        String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("Request-Timestamp", timestamp);
        if (ConfigClientEnv.appSecret != null) {
            String token = MD5.getInstance().getMD5String(timestamp + ConfigClientEnv.appSecret);
            headers.put("Request-Token", token);
        }
        if (ConfigClientEnv.appKey != null) {
            headers.put("App-Key", ConfigClientEnv.appKey);
        }
    }

    /**
     * Accepts a 304 only when the server's Content-MD5 equals the MD5 the request carried, and
     * then returns the cached content.
     */
    private String getNotModified(ConfigRequest configRequest, String cacheConfig, HttpInvokeResult result) {
        String md5Header = result.getHeader("Content-MD5");
        if (null == md5Header) {
            md5Header = result.getHeader("Content-Md5");// 容错
        }
        if (null == md5Header) {
            // A missing header or a mismatch throws RuntimeException; the retry loop does not
            // catch it, so it goes straight to the caller.
            throw new RuntimeException(
                    "response header not has Content-MD5 field, configKey: " + configRequest.getConfigKey());
        }

        if (! configRequest.getMd5().equals(md5Header)) {
            String lastMd5 = configRequest.getMd5();
            configRequest.setMd5(""); // 上次响应的MD5对比不匹配，清空MD5
            throw new RuntimeException("Compare MD5 string cause error, ConfigKey:[" + configRequest.getConfigKey()
                    + "], LastMD5:[" + lastMd5 + "], CurrentMD5:[" + md5Header + "]");
        }

        configRequest.setMd5(md5Header);

        if (LOG.isInfoEnabled()) {
            LOG.info("ConfigKey: " + configRequest.getConfigKey() + ", cfgItmeContent has no change");
        }

        return cacheConfig;
    }

    /**
     * Checks that the MD5 of the body equals the Content-MD5 header, then stores that hash on the
     * request for the next conditional GET. A missing header or a mismatch throws.
     */
    private String getSuccess(ConfigRequest configRequest, HttpInvokeResult result) {
        String content = result.getContent();
        String md5Header = result.getHeader("Content-MD5");
        if (null == md5Header) {
            md5Header = result.getHeader("Content-Md5");// 容错
        }
        if (null == md5Header) {
            throw new RuntimeException(
                    "response header not has Content-MD5 field, configKey: " + configRequest.getConfigKey());
        }

        if (! checkContent(content, md5Header)) {
            throw new RuntimeException("Compare MD5 string cause error, ConfigKey:[" + configRequest.getConfigKey()
                    + "], content:[" + content + "], MD5:[" + md5Header + "]");
        }

        // 设置 MD5
        configRequest.setMd5(md5Header);
        if (LOG.isDebugEnabled()) {
            LOG.debug(result.toString());
        }
        return content;
    }

    /**
     * Null-safe comparison: two nulls match, and a null on only one side does not.
     */
    private boolean checkContent(String content, String md5) {
        String realMd5 = MD5.getInstance().getMD5String(content);
        return realMd5 == null ?  md5 == null : realMd5.equals(md5);
    }

    /**
     * A blank body, or one that is not a valid JSON array of ConfigItem, yields an empty list, so
     * a malformed answer is treated as no change instead of failing the poll.
     */
    private List<ConfigItem> parseDetectModifyResponseString(String modifiedCfgKeyString) {

        if (StringUtils.isBlank(modifiedCfgKeyString)) {
            return Collections.emptyList();
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Detect Modified configKey Result:" + modifiedCfgKeyString);
        }

        try {
            return JSON.parseArray(modifiedCfgKeyString, ConfigItem.class);
        } catch (Exception e) {
            LOG.error("JSON parseArray cause error, modifiedCfgKeyString: " + modifiedCfgKeyString, e);
            return Collections.emptyList();
        }

    }

    /**
     * 获取单次请求超时
     *
     * @param costTime 已消耗时间(ms)
     * @param timeout 总超时(ms)
     * @return 返回单次请求的超时时间
     */
    private long getOnceTimeOut(long costTime, long timeout) {
        // onceTimeout 单次连接超时
        long onceTimeOut = ClientConfig.getGetConfigTimeout();
        long remainTime = timeout - costTime;
        // A timeout of 0 sets no overall limit, so each attempt keeps the default.
        if (timeout > 0 && onceTimeOut > remainTime) {
            // Example: a budget of 25000, a default of 10000 and a costTime of 20000 give a
            // remainTime of 5000, so the last attempt is cut to 5000.
            onceTimeOut = remainTime;
        }
        return onceTimeOut;
    }

    @Override
    public ConfigStoreType getConfigStoreType() {
        // Reports RemoteServer, the same type used when change events are fired.
        return ConfigStoreType.RemoteServer;
    }
}
