/*
 * Consumer-side Dubbo filter that makes sure the calling thread carries a request id and forwards
 * it to the provider. The id is read from the Log4j thread context, and a random UUID is generated
 * and stored there when it is missing or blank. The id is attached to the RPC context, and the
 * invocation and its result are traced before and after the call.
 */
package com.obneria.foundation.log4j.dubbo;

import com.alibaba.dubbo.common.extension.Activate;
import com.alibaba.dubbo.rpc.Filter;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.alibaba.dubbo.rpc.Result;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.RpcException;
import com.obneria.foundation.log4j.core.marker.Markers;
import com.obneria.foundation.log4j.core.message.MessageFields;

import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

/**
 * Activated only in the consumer group, so it runs on outgoing calls.
 */
@Activate(group = { "consumer" })
public class Log4jConsumerFilter implements Filter {

    private static final Logger logger = LogManager.getLogger(Log4jConsumerFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        String requestId = ThreadContext.get(MessageFields.REQUEST_ID.name());
        // A whitespace-only id counts as missing; storing the new id lets later calls on this
        // thread reuse it.
        if (requestId == null || requestId.trim().equals("")) {
            requestId = UUID.randomUUID().toString();
            ThreadContext.put(MessageFields.REQUEST_ID.name(), requestId);
        }

        logger.trace(Markers.INPUT, invocation);

        // Propagate the request id to the provider side
        RpcContext.getContext().setAttachment(MessageFields.REQUEST_ID.name(), requestId);
        // The attachment is set before this call so that it travels with the invocation.
        Result result = invoker.invoke(invocation);

        logger.trace(Markers.OUTPUT, result);

        return result;
    }

}
