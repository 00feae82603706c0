/*
 * Contract for objects that supply an entity tag string, with the getter hidden from Jackson and
 * JAXB serialization.
 */
package com.obneria.foundation.framework.web.cxf.provider.etag;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;

import javax.xml.bind.annotation.XmlTransient;

public interface ETagged {

    @XmlTransient
    @JsonIgnore
    String getETag() throws JsonProcessingException;

}
