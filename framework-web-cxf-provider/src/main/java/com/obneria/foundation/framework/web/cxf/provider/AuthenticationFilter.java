/*
 * Requires a valid access token on requests to resources marked @Authenticated. The Authorization
 * header is sent to the OAuth service through an HTTP proxy, and the returned user is copied into
 * a business User. That user is stored both as the request property "user" and in the thread-bound
 * UserContext. The response filter then clears UserContext so a pooled thread does not carry the
 * user into the next request. The proxy and the context are taken from the Spring context in the
 * constructor, so those beans must be available before JAX-RS creates this filter.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.exception.BizException;
import com.obneria.foundation.framework.model.web.ApiResponseCode;
import com.obneria.foundation.framework.support.spring.utils.SpringContext;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.IOauthHttpInvoker;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.User;
import com.obneria.foundation.framework.web.cxf.provider.httpinvoker.UserDotNetResponse;
import com.obneria.foundation.httphelper.core.proxy.HttpProxyFactory;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

/**
 * <b>功能：</b>授权请求<br>
 */
@Authenticated
@Provider
@Priority(1000)
public class AuthenticationFilter implements ContainerRequestFilter, ContainerResponseFilter, InitializingBean {
    private IOauthHttpInvoker oauthHttpInvoker;
    private UserContext userContext;

    /**
     * Without a FilterConfigPOJO bean the invoker stays null; afterPropertiesSet asserts it is set
     * when Spring initializes this object.
     */
    public AuthenticationFilter() {
        FilterConfigPOJO configPOJO = SpringContext.getBean(FilterConfigPOJO.class);
        userContext = SpringContext.getBean(UserContextImpl.class);

        if (configPOJO != null) {
            oauthHttpInvoker = HttpProxyFactory.createInstance(IOauthHttpInvoker.class, configPOJO.getOauthUrl());
        }
    }

    /**
     * At priority 1000 this runs before UserFilter (5000), so when both bindings apply, UserFilter
     * finds the user already set and skips its own lookup.
     */
    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        final String accessToken = requestContext.getHeaderString("Authorization");
        if (null == accessToken) {
            //没有权限
            BizException.fail(ApiResponseCode.NOT_LOG, "请求头中没有Authorization信息");
        }

        // The token is trimmed for the lookup, but the untrimmed header value is what gets stored
        // on the user below.
        final UserDotNetResponse userDotNetResponse = oauthHttpInvoker.getUser(accessToken.trim());
        if (userDotNetResponse.getCode() != 0) {
            BizException.fail(ApiResponseCode.NOT_LOG, userDotNetResponse.getMessage());
        }
        final User user = userDotNetResponse.getData();
        if (null == user) {
            //没有权限
            BizException.fail(ApiResponseCode.NOT_LOG, "当前accessToken已失效");
        }

        final com.obneria.foundation.framework.model.biz.User bizUser = new com.obneria.foundation.framework.model.biz.User();
        BeanUtils.copyProperties(user, bizUser);
        bizUser.setAccessToken(accessToken);

        //auth user
        requestContext.setProperty("user", bizUser);
        //set user
        userContext.setUser(bizUser);
    }

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
        userContext.clear();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        Assert.notNull(oauthHttpInvoker, "oauthHttpInvoker 不能为null");
        Assert.notNull(userContext, "userContext 不能为null");
    }
}
