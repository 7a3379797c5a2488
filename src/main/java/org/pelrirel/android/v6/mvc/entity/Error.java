/*
 * Serializable code and message pair for a failed response; BaseEntity reports an error whenever
 * it holds one, whatever its contents.
 */
package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;

public class Error implements Serializable
{

    private static final long serialVersionUID = 3460246849722732833L;

    private String code;
    private String message;

    public String getCode()
    {
        return code;
    }
    
    public String getMessage()
    {
        return message;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
