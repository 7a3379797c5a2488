/*
 * Common base for server response entities, carrying the envelope fields every response shares:
 * API version, error, global data, messages, method name and response id. Subclasses add their own
 * payload fields and inherit these accessors.
 */
package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable
{
    private static final long serialVersionUID = 4536024857445970987L;

    private   String      apiVersion;
    private   Error       error;
    private   GlobalData  globalData;
    private   Message[]   messages;
    private   String      method;
    private   String      responseId;


    public Error getError()
    {
        return error;
    }

    public GlobalData getGlobalData()
    {
        return globalData;
    }

    public Message[] getMessages()
    {
        return messages;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Any non-null Error counts as failure, even one whose code and message are both null.
     */
    public boolean hasError()
    {
        return this.error != null;
    }

    /**
     * A null array and an empty array are both treated as having no messages.
     */
    public boolean hasMessages()
    {
        return this.messages != null && this.messages.length > 0;
    }

    public void setApiVersion(String apiVersion)
    {
        this.apiVersion = apiVersion;
    }

    public void setError(Error error)
    {
        this.error = error;
    }

    public void setGlobalData(GlobalData globalData)
    {
        this.globalData = globalData;
    }

    public void setMessages(Message[] messages)
    {
        this.messages = messages;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public void setResponseId(String responseId)
    {
        this.responseId = responseId;
    }
}
