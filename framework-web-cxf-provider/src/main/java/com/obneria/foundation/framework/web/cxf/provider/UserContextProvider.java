/*
 * Lets resources inject the current User through CXF context injection by returning whatever the
 * filters stored for this thread, or null when none set one.
 */
package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.biz.User;
import com.obneria.foundation.framework.support.spring.utils.SpringContext;

import javax.ws.rs.ext.Provider;

import org.apache.cxf.jaxrs.ext.ContextProvider;
import org.apache.cxf.message.Message;

@Provider
public class UserContextProvider implements ContextProvider<User> {

    private UserContext userContext = SpringContext.getBean(UserContextImpl.class);

    @Override
    public User createContext(Message message) {
        return userContext.getUser();
    }
}
