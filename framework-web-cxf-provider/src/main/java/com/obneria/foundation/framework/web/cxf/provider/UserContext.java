package com.obneria.foundation.framework.web.cxf.provider;

import com.obneria.foundation.framework.model.biz.User;

public interface UserContext {
    /**
     * 获取当前用户
     *
     * @return 当前用户
     */
    User getUser();

    /**
     * 设置当前用户
     *
     * @param user 用户
     */
    void setUser(User user);


    /**
     * Must run when the request ends, or the user stays bound to the pooled thread.
     */
    void clear();
}
