/*
 * Fixes DotNetResponse's type argument to User as getUser's concrete return type.
 */
package com.obneria.foundation.framework.web.cxf.provider.httpinvoker;

import com.obneria.foundation.httphelper.core.dto.DotNetResponse;

public class UserDotNetResponse extends DotNetResponse<User> {

}
