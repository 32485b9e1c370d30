/*
 * Clears and measures the app's external cache directory while sparing m3u8 download folders.
 * clearAllCache deletes top-level files and removes other subfolders through deleteDir.
 * getTotalCacheSize sums the cache with getFolderSize, subtracts the m3u8Downloader subfolder and
 * formats the result with getFormatSize. Exceptions are caught and turned into false or a
 * zero-size string.
 */
package com.video.lizhi.utils

import android.annotation.SuppressLint
import android.content.Context
import com.nextjoy.library.log.AppLogger
import java.io.File
import java.math.BigDecimal

/**
 * 文件清理管理类
 */
class DataCleanManager {
    companion object {

        /**
         * 清除外部缓存目录（保留 m3u8 下载目录）
         *
         * @param context
         * @return
         */

        fun clearAllCache(context: Context): Boolean {
            // A null externalCacheDir throws on the !! and lands in the catch, so the method
            // returns false. A pass that reaches the end returns true even if some deletes fail.
            try {
                context.externalCacheDir!!.let {
                    val file= it.listFiles()
                    for (index in file.indices){

                        if (file[index].isFile) {
                            file[index].delete()
                        } else {
                            // Any directory whose path contains m3u8Down is left in place, which
                            // covers the m3u8Downloader folder that getTotalCacheSize also
                            // excludes.
                            if (file[index].path.contains("m3u8Down")){
                                // m3u8 下载目录保留
                            }else{
                                deleteDir(file[index])
                                KLOG.e("打印文件夹路径"+file[index].path)
                            }
                        }
                    }
                }

                return true
            } catch (e: Exception) {

            }

            return false
        }

        /**
         * Deletes children depth first because File.delete cannot remove a non-empty directory. It
         * stops at the first child that fails and returns false, leaving the rest in place.
         */
        private fun deleteDir(dir: File?): Boolean {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }


        /**
         * Adds file lengths recursively. If listFiles yields null, for example for a missing path,
         * the exception is caught and the total gathered so far, here 0, is returned.
         */
        fun getFolderSize(file: File): Long {
            var size: Long = 0
            try {
                val fileList = file.listFiles()
                for (i in fileList.indices) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory) {
                        size += getFolderSize(fileList[i])
                    } else {
                        size += fileList[i].length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }finally {
                AppLogger.d("error---hom detection")
            }
            return size
        }


        /**
         * 格式化单位
         *
         * @param size
         * @return
         */
        fun getFormatSize(size: Double): String {
            // Anything under 1 KB gives "0K". For example, 1572864 bytes is 1536 KB, which is 1.5
            // MB, giving "1.50M".
            val kiloByte = size / 1024
            if (kiloByte < 1) {
                return "0K"
            }

            val megaByte = kiloByte / 1024
            if (megaByte < 1) {
                // Rounding works on the decimal text of the double, so 1.005 becomes 1.01 instead
                // of following its binary value.
                return BigDecimal(java.lang.Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "K"
            }

            val gigaByte = megaByte / 1024
            if (gigaByte < 1) {
                val result2 = BigDecimal(java.lang.Double.toString(megaByte))
                return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "M"
            }

            // Each step divides by 1024 and keeps the first unit whose value falls below 1024. For
            // example, 3 * 1024^3 bytes gives gigaByte 3 and teraBytes about 0.003, so the result
            // is "3.00GB".
            val teraBytes = gigaByte / 1024
            if (teraBytes < 1) {
                val result3 = BigDecimal(java.lang.Double.toString(gigaByte))
                return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "GB"
            }
            val result4 = BigDecimal(teraBytes)
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
        }

        @SuppressLint("NewApi")
        fun getTotalCacheSize(conetxt: Context): String {
            try {
                // Example: a 50 MB cache holding a 40 MB m3u8Downloader folder reports "10.00M".
                // If that subfolder is absent, its size counts as 0.
                var cacheSize = conetxt.externalCacheDir?.let {
                    val size=   getFolderSize(it)
                    "${it.path}/m3u8Downloader".apply { KLOG.e("打印路径$this") }.let {
                        getFolderSize(File(it))
                    }.let {
                        size-it
                    }
                }
                // A null cache directory leaves cacheSize null, so the !! throws and the catch
                // returns "0K".
                return getFormatSize(cacheSize!!.toDouble())
            } catch (e: Exception) {
                return getFormatSize(0.0)
            }

        }
    }
}
