/*
 * Provider-side Dubbo filter that sets up the Log4j thread context for one incoming call and
 * clears it afterwards. The request id is taken from the existing thread context first, then from
 * the consumer's RPC attachment, and otherwise a new UUID is used. A sub-request id and the host
 * address are also stored. The invocation is traced between BEGIN and END boundary markers. A flag
 * set at the start decides whether the finally block removes the keys.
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
import com.obneria.foundation.log4j.core.utils.Utils;

import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

@Activate(group = { "provider" })
public class Log4jProviderFilter implements Filter {

    private static final Logger logger = LogManager.getLogger(Log4jProviderFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        // Declared outside the try so that the finally block can tell whether an outer caller
        // already owned the request id.
        boolean requestAlreadyExist = false;
        try {
            String requestId = null;
            if (ThreadContext.get(MessageFields.REQUEST_ID.name()) != null) {
                requestId = ThreadContext.get(MessageFields.REQUEST_ID.name());
                requestAlreadyExist = true;
            }

            // Fall back to the id sent by the consumer
            if (requestId == null) {
                requestId = RpcContext.getContext().getAttachment(MessageFields.REQUEST_ID.name());
            }

            // An id from either source that is blank or only spaces is also replaced, so the
            // thread context never receives a blank id.
            if (requestId == null || requestId.trim().equals("")) {
                requestId = UUID.randomUUID().toString();
            }

            // An existing sub-request id is kept; only a missing one is generated.
            String subRequestId = ThreadContext.get(MessageFields.SUB_REQUEST_ID.name());
            if (subRequestId == null) {
                subRequestId = Utils.generateId();
            }

            String hostname = Utils.getHostAddress();

            ThreadContext.put(MessageFields.REQUEST_ID.name(), requestId);
            ThreadContext.put(MessageFields.SUB_REQUEST_ID.name(), subRequestId);
            ThreadContext.put(MessageFields.HOST.name(), hostname);

            // The boundary lines pair up by sub-request id, e.g. "BEGIN-abc" and "END-abc" for
            // subRequestId "abc".
            logger.trace(Markers.BOUNDARY, "BEGIN-" + subRequestId);
            logger.trace(Markers.INPUT, invocation);

            Result result = invoker.invoke(invocation);

            logger.trace(Markers.OUTPUT, result);
            // This is reached only on a normal return; if the invoker throws, no END boundary is
            // logged.
            logger.trace(Markers.BOUNDARY, "END-" + subRequestId);

            return result;
        } catch (RpcException e) {
            // Rethrown unchanged; the finally block still runs.
            throw e;
        } finally {
            // Only clear the context this filter set up itself
            if (!requestAlreadyExist) {
                // When an outer caller owned the request id, the sub-request id and host written
                // here stay in place as well.
                ThreadContext.remove(MessageFields.REQUEST_ID.name());
                ThreadContext.remove(MessageFields.SUB_REQUEST_ID.name());
                ThreadContext.remove(MessageFields.HOST.name());
            }
        }
    }

}
