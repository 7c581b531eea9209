/*
 * Wraps MinIO storage for images using connection settings injected from configuration, building a
 * new MinioClient on each call. Every object lives in a bucket whose name is the configured
 * minio.bucket prefix joined directly to the bucket argument. transformImgUrl decodes a base64
 * image, uploads it as rowKey.jpg into the BUCKET_WORK bucket and returns the plain URL from
 * getUrl. Upload and decode failures are rethrown as unchecked exceptions, while read-URL and
 * delete failures are only logged.
 */
package uml.bigdata.openapiservice.util;

import cn.hutool.core.exceptions.ExceptionUtil;

import io.minio.MinioClient;
import io.minio.errors.MinioException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.xmlpull.v1.XmlPullParserException;

import java.util.Base64;

@Component
public class MinioUtils {

    private Logger logger = LoggerFactory.getLogger(MinioUtils.class);

    @Value("${minio.ip}")
    private String minioIp;

    @Value("${minio.port}")
    private String minioPort;

    @Value("${minio.user}")
    private String minioUser;

    @Value("${minio.pw}")
    private String minioPw;

    @Value("${minio.bucket}")
    private String minioBucket;


    /**
     * Bucket suffix used by both transformImgUrl overloads; as a Spring singleton, a change
     * through the setter affects every later call.
     */
    private String BUCKET_WORK = "guoyuan";

    /**
     * 上传图片到minio
     */
    public void uploadImage(String bucketName,String objectName,InputStream imageInput) {

        try {
            // Integer.valueOf throws NumberFormatException on a non-numeric minio.port, which this
            // catch does not handle.
            MinioClient minioClient = new MinioClient(minioIp, Integer.valueOf(minioPort), minioUser, minioPw);
            // Content type is always image/jpeg; with minio.bucket "img-" and bucketName
            // "guoyuan", the target bucket is "img-guoyuan".
            minioClient.putObject(minioBucket + bucketName, objectName, imageInput,"image/jpeg");
        } catch (NoSuchAlgorithmException | IOException | InvalidKeyException | XmlPullParserException | MinioException e) {
            logger.error(ExceptionUtil.stacktraceToString(e));
            // Logged first, then rethrown unchecked, so callers of transformImgUrl see the
            // failure.
            throw ExceptionUtil.wrapRuntime(e);
        }
    }

    /**
     * 获取图片url
     */
    public String getImage(String bucketName,String objectName) {
        String imageUrl = "";
        try {
            MinioClient minioClient = new MinioClient(minioIp, Integer.valueOf(minioPort), minioUser, minioPw);
            // The signed link expires after 60*60*24 = 86400 seconds, one day; on any listed
            // failure the method returns the empty string instead.
            imageUrl = minioClient.presignedGetObject(minioBucket + bucketName, objectName, 60 * 60 * 24);
        } catch (NoSuchAlgorithmException | IOException | InvalidKeyException | XmlPullParserException | MinioException e) {
            logger.error(ExceptionUtil.stacktraceToString(e));
        }
        return imageUrl;
    }

    /**
     * 删除图片
     */
    public void delImage(String bucketName,String objectName) {
        try {
            MinioClient minioClient = new MinioClient(minioIp, Integer.valueOf(minioPort), minioUser, minioPw);
            // A failed delete is only logged, so callers cannot tell whether the object was
            // removed.
            minioClient.removeObject(minioBucket + bucketName, objectName);
        } catch (NoSuchAlgorithmException | IOException | InvalidKeyException | XmlPullParserException | MinioException e) {
            logger.error(ExceptionUtil.stacktraceToString(e));
        }
    }

    /**
     * 获取minio图片url(解析http可视化)
     */

    public String getUrl(String bucketName, String rowKey){
        StringBuilder urlBuffer = new StringBuilder();
        return urlBuffer.append(minioIp).append(":").append(minioPort).append("/").append(minioBucket)
                .append(bucketName).append("/").append(rowKey).toString();
    }

    /**
     * 上传base64照片到minio并返回url
     * @param rowKey 推送过来的照片的唯一标识
     * @param imgBase64 照片base64
     */
    public String transformImgUrl(String rowKey,String imgBase64){
        // The object key is the row key plus ".jpg", so the same rowKey overwrites the earlier
        // image.
        String fileName = rowKey + ".jpg";
        //1、上传到minio
        uploadImage(BUCKET_WORK,fileName,Base64ToInputStream(imgBase64));
        //2、返回url
        return getUrl(BUCKET_WORK,fileName);
    }


    /**
     * Builds the same URL as the uploading overload without touching storage, so it matches only
     * images stored earlier under rowKey.jpg.
     */
    public String transformImgUrl(String rowKey){
        String fileName = rowKey + ".jpg";
        //url
        return getUrl(BUCKET_WORK,fileName);
    }

    //base64转inputStream
    public  InputStream Base64ToInputStream(String base64string) {
        ByteArrayInputStream stream = null;
        try {
            // The MIME decoder ignores line breaks and other characters outside the base64
            // alphabet, so wrapped input decodes; malformed padding throws
            // IllegalArgumentException, which is rethrown.
            Base64.Decoder decoder = Base64.getMimeDecoder();
            byte[] bytes = decoder.decode(base64string);
            stream = new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            logger.error("base64转inputStream失败:{}",e);
            throw ExceptionUtil.wrapRuntime(e);
        }
        return stream;
    }

    public String getBUCKET_WORK() {
        return BUCKET_WORK;
    }

    public void setBUCKET_WORK(String BUCKET_WORK) {
        this.BUCKET_WORK = BUCKET_WORK;
    }
}
