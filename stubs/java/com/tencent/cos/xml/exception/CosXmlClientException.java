/* Stand-in for the Tencent COS XML SDK's client-side failure (com.tencent.cos.xml, not served here). */
package com.tencent.cos.xml.exception;

/** The request got no answer: the file could not be read or the server not reached. */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
