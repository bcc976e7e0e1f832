/*
 * Serializable, so it can be carried in an Intent or Bundle.
 */
package com.dorrivex.ssdq.http;

import java.io.Serializable;

/** 上传图片/视频的返回：文件地址 */
public class ImageBean implements Serializable {
    public String url;
}
