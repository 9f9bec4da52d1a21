/* Stand-in for the Tencent COS XML SDK's result (com.tencent.cos.xml, not served here). */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    /** Where the stored object can be fetched. */
    public String accessUrl;
}
