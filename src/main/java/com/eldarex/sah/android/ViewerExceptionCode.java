/*
 * Lists the viewer's error codes and pairs each one with a fixed number, which getCode returns;
 * related codes are grouped in blocks of hundreds.
 */
package com.eldarex.sah.android;

public enum ViewerExceptionCode
{
    NETWORK_UNAVAILABLE(1000),

    UNKNOWN_ERROR(1200),
    INVALID_TICKET(1210),

    INVALID_ARGUMENTS(1400),
    NOT_FOUND(1410),
    SERVICE_UNAVAILABLE(1420),
    UNAUTHORIZED(1430),
    INVALID_PURCHASE(1440),
    INVALID_BROKER(1450),
    STORE_DOWN(1460),
    PUBLICATION_CONFIGURATION( 1470 ),
    VERIFICATION_FAILED( 1480 ),
    INVALID_CREDENTIALS( 1490 ),

    BAD_RESPONSE(1600),
    UNEXPECTED_CONTENT_TYPE(1610),

    INTERNAL_SERVER_ERROR(1800),
    PARSE_ERROR(1810),

    DOUBLE_COMPLETION(2000),
    INVALID_OPERATION_STATE(2010),

    APP_VERSION_NOT_SUPPORTED(2200),
    DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),
    DOWNLOAD_VERIFICATION_FAILED(2220),
    ENTITLEMENT_VERIFICATION_FAILED(2230),
    NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),
    SD_FILESYSTEM_ERROR(2250),
    EXTERNAL_STORAGE_ERROR(2260),
    FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),
    DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),

    NO_FREE_DISK_SPACE(2400),

    FULFILLMENT_ERROR(2410),
    ENTITLEMENT_ERROR(2420),

    INTERNAL_FILESYSTEM_EXCEPTION(2600),
    EXTRACTION_EXCEPTION(2610),
    INVALID_MD5(2620),

    /**
     * The semicolon ends the constants; a new code needs its own unused number, because nothing
     * here checks for duplicates.
     */
    PURCHASING_EXCEPTION(2800);

    private final int _code;

    private ViewerExceptionCode(int code)
    {
        this._code = code;
    }

    /**
     * Returns the number given in the declaration, so INVALID_MD5 gives 2620; toString and string
     * concatenation use the constant's name instead, and that name is what ViewerException puts
     * into its messages.
     */
    public int getCode()
    {
        return _code;
    }
}
