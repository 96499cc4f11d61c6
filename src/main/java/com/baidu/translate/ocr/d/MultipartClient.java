/*
 * Sends an OcrRequest as a multipart/form-data POST over HttpURLConnection and collects the reply
 * into an HttpResponse. post writes each image part with its file bytes, then each text parameter,
 * then the closing boundary, and only then reads the status code and, for 2xx replies, the body.
 * Exceptions are stored in the response's error field instead of being thrown, so callers always
 * get a response object.
 */
package com.baidu.translate.ocr.d;

import android.util.Log;

import com.baidu.translate.ocr.f.ImagePart;
import com.baidu.translate.ocr.f.OcrRequest;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MultipartClient {
    private static final byte[] crlf = "\r\n".getBytes();
    /**
     * Each part starts with this line, and its boundary must match the one declared in the
     * Content-Type header in post; the closing form adds two dashes after the boundary.
     */
    private static final byte[] boundaryLine = "--WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w\r\n".getBytes();
    private static final byte[] closingBoundary = "--WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w--\r\n".getBytes();
    private static final byte[] binaryHeader = "Content-Transfer-Encoding: binary\r\n".getBytes();

    /**
     * Closes a non-null stream and prints a close failure instead of rethrowing it.
     */
    private static void closeQuietly(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writePart(OutputStream os, String name, ImagePart imagePart) {
        File file = imagePart.getFile();
        // A null or nonexistent file writes nothing for that part, not even its boundary or
        // headers.
        if (null == file || !file.exists()) {
            return;
        }

        FileInputStream fis = null;
        try {
            os.write(boundaryLine);
            // The part headers are name and filename, content type and transfer encoding; the bare
            // CRLF after them separates the headers from the file bytes.
            os.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + imagePart.getFileName() + "\"\r\n").getBytes());
            os.write(contentTypeHeader(imagePart.getMimeType()));
            os.write(binaryHeader);
            os.write(crlf);

            fis = new FileInputStream(file);

            byte[] buffer = new byte[4 * 1024];
            int len;

            // Copies the file in 4 KB chunks until read returns -1, writing only the count
            // actually read, so a short final chunk is not padded.
            while (true) {
                len = fis.read(buffer);
                if (len == -1) {
                    break;
                } else {
                    os.write(buffer, 0, len);
                }
            }

            // This CRLF ends the part's data before the next boundary line.
            os.write(crlf);
        } catch (IOException e) {
            // A failure here is only logged, so post goes on to write the remaining parts.
            Log.e("HttpClient", "addPart ByteArrayOutputStream exception", e);
        } finally {
            closeQuietly(fis);
        }
    }

    private static byte[] contentTypeHeader(String mimeType) {
        // A null type falls back to application/octet-stream.
        String header = "Content-Type: " + mimeOrDefault(mimeType) + "\r\n";
        return header.getBytes();
    }

    private static HttpResponse post(String url, OcrRequest param) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set, at 10 seconds; no read timeout is set.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w");

            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());

            // Image parts are always written before the text parameters.
            for (String name : param.getImageParts().keySet()) {
                ImagePart part = param.getImageParts().get(name);
                writePart(dos, name, part);
            }

            for (String name : param.getTextParams().keySet()) {
                String value = param.getTextParams().get(name);
                // Each text field has its own try, so a failure stops only that field and the loop
                // continues with the next one.
                try {
                    dos.write(boundaryLine);
                    dos.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n").getBytes());
                    dos.write(contentTypeHeader("text/plain;charset=utf-8"));
                    dos.write(binaryHeader);
                    dos.write(crlf);
                    dos.write(value.getBytes());
                    dos.write(crlf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The closing boundary ends the body and is written even when no part was written.
            dos.write(closingBoundary);

            try {
                dos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closing the output stream finishes the request body before the response code is
            // read.
            closeQuietly(dos);

            int responseCode = urlConnection.getResponseCode();
            response.statusCode = responseCode;
            // For a non-2xx code, body and error both stay null, which callers treat as an HTTP
            // status failure.
            if (!HttpResponse.isSuccessCode(responseCode)) {
                return response;
            }

            InputStream input = urlConnection.getInputStream();
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(input));

            StringBuilder out = new StringBuilder();
            String line;
            // readLine drops line breaks, so a reply of several lines is joined into one string.
            while ((line = inputReader.readLine()) != null) {
                out.append(line);
            }
            response.body = out.toString();

            closeQuietly(inputReader);
            closeQuietly(input);
        } catch (Exception e) {
            e.printStackTrace();
            response.error = e;
        } finally {
            // Ends the connection on every path, an exception included.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    private static String mimeOrDefault(String mimeType) {
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * Runs the POST synchronously on the calling thread.
     */
    public final HttpResponse upload(String url, OcrRequest param) {
        return post(url, param);
    }
}
