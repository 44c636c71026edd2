/*
 * A ViewerException for a folio file that cannot be read, carrying a ViewerExceptionCode such as a
 * parse error or an unsupported format version.
 */
package com.eldarex.sah.android.foliomodel.parser;

import com.eldarex.sah.android.ViewerException;
import com.eldarex.sah.android.ViewerExceptionCode;

public class FolioReaderException extends ViewerException
{
    private static final long serialVersionUID = 1L;

    public FolioReaderException(ViewerExceptionCode code, String message, Throwable cause)
    {
        super(code, message, cause);
    }
}
