/*
 * Gives Java and Kotlin callers one static entry to the location where the download service caches
 * the video for a url.
 */
package com.mg.xyvideo.utils

import loan.download.FileDownloadService
import java.io.File

object FileUtil {

    /** The file the download service caches the video of this url in. */
    @JvmStatic
    fun getVideoCacheFile(url: String): File = FileDownloadService.DownloadUtil.getVideoCacheFile(url)
}
