/*
 * Uploads one file to a URL in 1 MiB pieces, one multipart POST per piece, tagging each with the
 * feedback id, the total size and the byte offset. Builder gathers the settings, and the
 * constructor measures the file and counts chunks once. run walks the chunks in order from the
 * start chunk, stops when a read yields nothing or a request throws, and then optionally deletes
 * the file.
 */
package com.dallevex.videozone.module.feedback.upload;

import com.dallevex.keke.bean.response.LogUploaderResponse;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploaderTask implements Runnable {

    /**
     * 1,048,576 bytes are sent per request.
     */
    private static final int CHUNK_SIZE = 1024 * 1024;
    private static final String TAG = "LogUploaderTask";
    private OkHttpClient client;
    private File file;
    private String uploadUrl;
    private String filePath;
    private int chunkCount;// already calculate the chunk count
    private long fileLength;
    private int chunkIndex;// start upload at index
    private long fbId;
    private boolean deleteAfterUpload;
    private String fileName;

    private Builder params;

    /**
     * File length and chunk count are fixed here at build time, not re-read when run starts.
     */
    private LogUploaderTask(Builder params) {
        this.params = params;
        this.client = new OkHttpClient();

        this.uploadUrl = this.params.url;
        this.filePath = this.params.filePath;
        this.chunkIndex = this.params.startChunk;
        this.fbId = params.fbId;
        this.deleteAfterUpload = params.deleteAfterUpload;

        prepareFile();
    }

    private void prepareFile() {
        this.file = new File(filePath);
        this.fileLength = file.length();
        // Worked: 2,500,000 bytes is 2 full chunks with 402,848 left over, so chunkCount is 3;
        // exactly 2,097,152 bytes gives 2, and an empty file gives 0.
        if (file.length() % CHUNK_SIZE == 0)
            this.chunkCount = (int) (fileLength / CHUNK_SIZE);
        else
            this.chunkCount = (int) (fileLength / CHUNK_SIZE + 1);

        fileName = FileUtils.getFileName(file);
    }

    @Override
    public void run() {

        try {
            // The do-while reads once even when chunkCount is 0 or startChunk is past it; a read
            // at or past the end returns null and ends run.
            do {
                // For the 2,500,000-byte example the offsets are 0, 1,048,576 and 2,097,152.
                final long startPos = chunkIndex * CHUNK_SIZE;
                // Read Chunk
                byte[] readChunk = readChunk(startPos);
                if (readChunk == null || readChunk.length <= 0)
                    return;

                RequestBody fileBody = RequestBody.create(MediaType.parse("application/x-rar-compressed"), readChunk);
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", fileName, fileBody)
                        .build();

                // isReload is always sent as 0; fileSize is the whole file length and beginPos is
                // this chunk's offset.
                String urlFormat = "%s?fbId=%d&isReload=%d&fileSize=%d&beginPos=%d";
                String url = String.format(Locale.US, urlFormat,
                        uploadUrl, fbId, 0, fileLength, startPos);

                Request request = new Request.Builder()
                        .url(url)
                        .post(multipartBody)
                        .build();
                Response response = client.newCall(request).execute();
                boolean uploadResult = false;
                if (response != null && response.body() != null) {
                    String result = response.body().string();
                    LogUploaderResponse rsp = JsonUtils.fromJson(result, LogUploaderResponse.class);
                    // A missing or unparsable reply and results 0 or 2 mean failure, 1 means
                    // success; the log line records the raw reply text.
                    if (rsp == null || rsp.getResult() == 0) {
                        uploadResult = false;
                    } else if (rsp.getResult() == 1) {
                        uploadResult = true;
                    } else if (rsp.getResult() == 2) {
                        uploadResult = false;
                    }
                    Logger.info(TAG, "run uploadResult(%d,%d,%s)", chunkIndex, chunkCount, result);
                }

                // The loop moves on whatever the reply said; only an exception or an empty read
                // stops it early.
                chunkIndex++;
            } while (chunkIndex < chunkCount);

        } catch (IOException e) {
            // An IOException from the call ends the whole upload at the failing chunk, and the
            // remaining chunks are not sent.
            e.printStackTrace();
        } finally {
            // finally runs on every exit, including the early return, so with deleteAfterUpload
            // the file is removed even after a partial upload.
            if (deleteAfterUpload) {
                FileUtils.deleteFile(filePath);
            }
        }
    }

    /**
     * Opens the file afresh for each chunk, seeks to the offset and reads at most CHUNK_SIZE bytes
     * in one call. It returns the buffer as is when full and a trimmed copy for a short read
     * (402,848 bytes for the last chunk in the example). It returns null at end of file or on
     * IOException.
     */
    private byte[] readChunk(long startPos) {
        byte[] chunk = new byte[CHUNK_SIZE];
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "r");
            randomFile.seek(startPos);
            int readSize = randomFile.read(chunk);
            if (readSize == -1) {
                return null;
            } else if (readSize == chunk.length) {
                return chunk;
            } else {
                byte[] copy = new byte[readSize];
                System.arraycopy(chunk, 0, copy, 0, readSize);
                return copy;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    // A close failure is swallowed; the bytes already read are still returned.
                    randomFile.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public Builder getParams() {
        return params;
    }

    public void setParams(Builder params) {
        this.params = params;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public static class Builder {
        /**
         * Defaults are an empty URL and path, chunk 0, id 0, and the file is kept after upload.
         */
        private String url = "";
        private String filePath = "";
        private int startChunk = 0;
        private long fbId = 0;
        private boolean deleteAfterUpload = false;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setStartChunk(int startChunk) {
            this.startChunk = startChunk;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFbId(long fbId) {
            this.fbId = fbId;
            return this;
        }

        public Builder setDeleteAfterUpload(boolean deleteAfterUpload) {
            this.deleteAfterUpload = deleteAfterUpload;
            return this;
        }

        public LogUploaderTask build() {
            return new LogUploaderTask(this);
        }
    }
}
