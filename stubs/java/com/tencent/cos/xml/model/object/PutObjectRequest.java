/* Stand-in for the Tencent COS XML SDK's upload request (com.tencent.cos.xml, not served here). */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Stores the local file srcPath as the object cosPath (for example "/1500000000000.jpg"). */
public class PutObjectRequest extends CosXmlRequest {

    private final String cosPath;
    private final String srcPath;

    public PutObjectRequest(String cosPath, String srcPath) {
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
