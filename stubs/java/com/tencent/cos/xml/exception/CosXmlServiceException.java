/* Stand-in for the Tencent COS XML SDK's server-side failure (com.tencent.cos.xml, not served here). */
package com.tencent.cos.xml.exception;

/** The server answered the request with an error. */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}
