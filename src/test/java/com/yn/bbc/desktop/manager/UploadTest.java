/*
 * Checks local uploads of files, media and chunked images, and the OSS token and record endpoints.
 * Local results are read back from disk under the `ynbbc.upload.path` property. Image and OSS
 * records are looked up in the stub Store. Each expected path is scope, the current year and
 * month, and the file name. Uploads go through `upload`, which builds one multipart request with a
 * real Part.
 */
package com.yn.bbc.desktop.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.yn.bbc.server.attach.api.dto.args.ImageRecordArgs;
import com.yn.bbc.server.stub.Store;
import com.yn.bbc.server.stub.attach.OssRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPart;

public class UploadTest extends ConsoleTest {
    /**
     * Six digits of year and month between slashes, from the test's own clock, e.g. `doc` + month
     * + `notes.txt`.
     */
    private final String month = "/" + DateFormatUtils.format(new Date(), "yyyyMM") + "/";

    /** Uploads the bytes as file "name" (chunk "chunk" of 2 when given); gives the answer. */
    private String upload(MockHttpSession session, String url, byte[] bytes, String name, String chunk) throws Exception {
        // The override makes Part.write put the bytes at the path given, so code that saves the
        // part through `write` leaves a real file to read back.
        MockPart part = new MockPart("file", name, bytes) {
            @Override
            public void write(String path) throws IOException {
                Files.write(new File(path).toPath(), bytes);
            }
        };
        // Every part is marked `image/png`, even the text and video uploads.
        part.getHeaders().setContentType(MediaType.IMAGE_PNG);
        // `chunks` is always 2 and `needThumbnail` always true; only the image test sends chunk
        // indexes, "0" then "1".
        return mvc.perform(post(url).contentType(MediaType.MULTIPART_FORM_DATA).with(request -> {
            request.addPart(part);
            return request;
        }).param("name", name).param("chunks", "2").param("chunk", chunk).param("needThumbnail", "true").session(session))
                .andReturn().getResponse().getContentAsString();
    }

    private File file(String url) {
        // The url is appended with no separator added, so the property must end with one, since
        // urls such as `doc/...` start without a slash.
        return new File(System.getProperty("ynbbc.upload.path") + url);
    }

    private byte[] read(String url) throws Exception {
        return Files.readAllBytes(file(url).toPath());
    }

    @Test
    public void filesAndMediaAreStoredUnderTheirScopeAndMonth() throws Exception {
        MockHttpSession admin = admin();
        // The answer is the stored path relative to the upload root: scope `doc` from the URL,
        // then month, then the file name.
        assertEquals("doc" + month + "notes.txt", upload(admin, "/upload/local/file/doc", "notes".getBytes(), "notes.txt", null));
        assertEquals("notes", new String(read("doc" + month + "notes.txt")));
        assertEquals("video" + month + "clip.mp4", upload(admin, "/upload/local/media/video", new byte[] {7}, "clip.mp4", null));
        assertEquals(1, read("video" + month + "clip.mp4").length);
    }

    @Test
    public void anImageSentInChunksIsJoinedRecordedAndGetsItsThumbnails() throws Exception {
        MockHttpSession admin = admin();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 1000x500 PNG gives real image bytes to split and to make thumbnails from.
        ImageIO.write(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        // The first 100 bytes as chunk 0 of 2 store nothing final, and the answer is empty.
        assertEquals("", upload(admin, "/upload/local/image/goods", Arrays.copyOf(bytes, 100), "banner.png", "0"));
        // The remaining bytes as chunk 1 complete the file, and the answer is its path.
        String url = upload(admin, "/upload/local/image/goods", Arrays.copyOfRange(bytes, 100, bytes.length), "banner.png", "1");
        assertEquals("goods" + month + "banner.png", url);
        assertArrayEquals(bytes, read(url));
        // The `-m` copy is 300 wide, scaled from the 1000-wide original.
        assertEquals(300, ImageIO.read(file(url + "-m")).getWidth());
        ImageRecordArgs record = Store.of(ImageRecordArgs.class).where("url", url).get(0);
        assertEquals(url + "-s", record.getSmallImageUrl());
        // Type and size are checked together in one string, e.g. `image/png ` followed by the byte
        // count of the PNG.
        assertEquals("image/png " + bytes.length, record.getImageType() + " " + record.getSize());
    }

    @Test
    public void ossTokensAndRecordsAreKeptAndThumbnailsAsked() throws Exception {
        MockHttpSession admin = admin();
        // The token is the whole response body; the Store must hold exactly one OssRequest with
        // that value.
        String token = mvc.perform(get("/upload/oss/token/image/goods").session(admin)).andReturn().getResponse().getContentAsString();
        assertEquals(1, Store.of(OssRequest.class).where("value", token).size());
        mvc.perform(post("/upload/oss/record").session(admin).param("prefixType", "image").param("storage", "oss")
                .param("key", "k-7").param("url", "http://oss/k-7").param("needThumbnail", "true"));
        // The large thumbnail url is the given url plus `-l`.
        assertEquals("http://oss/k-7-l", Store.of(ImageRecordArgs.class).where("imageKey", "k-7").get(0).getLargeImageUrl());
        // The record with `needThumbnail` also asks the OSS stub for a thumbnail of key `k-7`.
        assertEquals("thumbnail", Store.of(OssRequest.class).where("value", "k-7").get(0).getAction());
    }

    @Test
    public void requestsWithoutAChosenFileStoreNothing() throws Exception {
        MockHttpSession admin = admin();
        // A request with no part at all answers with an empty body.
        assertEquals("", mvc.perform(post("/upload/local/file/doc").session(admin).param("name", "none.txt")).andReturn().getResponse().getContentAsString());
        assertEquals("", upload(admin, "/upload/local/image/goods", new byte[0], "", null));
        assertEquals(0, Store.of(ImageRecordArgs.class).where("imageName", "").size());
    }
}
