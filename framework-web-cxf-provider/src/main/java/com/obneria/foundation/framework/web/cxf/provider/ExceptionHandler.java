/*
 * Turns any exception that escapes a resource into a UTF-8 JSON Result, choosing the code, HTTP
 * status and log level by exception type. Business errors and bean-validation failures are
 * expected outcomes: they return HTTP 200 with the failure inside the body and are logged at info.
 * SystemException and anything unrecognized return 500 and are logged at error.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.exception.SystemException;
import com.obneria.foundation.framework.model.web.ApiResponseCode;
import com.obneria.foundation.framework.model.web.Result;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionHandler implements ExceptionMapper<Exception> {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionHandler.class);

    @Override
    public Response toResponse(final Exception e) {
        if (e instanceof BizException) {
            BizException bizException = (BizException) e;
            Result<?> result = Result.createUnknowFail(bizException.getCode(), bizException.getMsg());
            LOGGER.info(e.getMessage(), e);
            return Response.status(Response.Status.OK).entity(result).type(MediaType.APPLICATION_JSON_TYPE).encoding("utf-8").build();
        } else if (e instanceof SystemException) {
            SystemException systemException = (SystemException) e;
            Result<?> result = Result.createUnknowFail(systemException.getCode(), systemException.getMessage());
            LOGGER.error(systemException.getMessage(), e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(result).type(MediaType.APPLICATION_JSON_TYPE).encoding("utf-8").build();
        } else if (e instanceof ConstraintViolationException) {
            Result<?> result = Result.createUnknowFail(ApiResponseCode.PARA_ERR.get(),
                    ((ConstraintViolationException) e).getConstraintViolations()
                            .iterator()
                            .next()
                            .getMessage());
            LOGGER.info(result.getMessage()
                    + "@"
                    + ((ConstraintViolationException) e).getConstraintViolations().iterator().next().getPropertyPath(), e);
            return Response.status(Response.Status.OK).entity(result).type(MediaType.APPLICATION_JSON_TYPE).encoding("utf-8").build();
        } else {
            Result<?> result = Result.createUnknowFail(ApiResponseCode.UN_KNONW_ERROR.get(), "未知异常");
            LOGGER.error(e.getMessage(), e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                    .entity(result)
                    .type(MediaType.APPLICATION_JSON_TYPE)
                    .encoding("utf-8")
                    .build();
        }
    }
}
