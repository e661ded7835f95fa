/*
 * Holds the upload target: where to connect, which bucket, the key pair, and the key prefixes for
 * videos and video images. Any field may be null.
 */
package com.mg.xyvideo.module.upload

/** The storage the uploads go to: S3-style endpoint, bucket, credentials and key prefixes. */
class VideoAdCheckBean {
    var url: String? = null
    var bucket: String? = null
    var accessKey: String? = null
    var secretKey: String? = null
    var videoKey: String? = null
    var videoImgKey: String? = null
}
