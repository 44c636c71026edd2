/*
 * Base exception for the viewer that carries a ViewerExceptionCode and a public temporary flag,
 * which stays false unless a constructor sets it. Each constructor appends the code's enum name to
 * the message, so code NOT_FOUND with the message "Missing" produces "Missing (Code NOT_FOUND)".
 */
package com.eldarex.sah.android;

public abstract class ViewerException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final ViewerExceptionCode _errorCode;
    public boolean temporary = false;

    public ViewerException(ViewerExceptionCode code, String message)
    {
        super(message + " (Code " + code + ")");
        _errorCode = code;
    }

    public ViewerException(ViewerExceptionCode code, String message, Throwable ex)
    {
        super(message + " (Code " + code + ")", ex);
        _errorCode = code;
    }

    public ViewerException(ViewerExceptionCode code, String message, Throwable ex, boolean temporary)
    {
        super(message + " (Code " + code + ")", ex);
        _errorCode = code;
        this.temporary = temporary;
    }

    public ViewerException(ViewerExceptionCode code, String message, boolean temporary)
    {
        super(message + " (Code " + code + ")");
        _errorCode = code;
        this.temporary = temporary;
    }

    public ViewerExceptionCode getErrorCode()
    {
        return _errorCode;
    }

    public String getUserFacingErrorMessage()
    {
        // Returns null here; a subclass can override it to give a message meant for users.
        return null;
    }
}
