/* Stand-in for the Tencent COS XML SDK's request base class (com.tencent.cos.xml, not served here). */
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
}
