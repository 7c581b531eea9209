/*
 * Seeds one device's jobs for 2024-08-20 in farm.farm_business_info: two whole jobs, and two split
 * jobs whose parent_rowkey is J17A. It also adds GPS rows in hbase.farm_can, then checks the job
 * endpoints by the jobIds and fields they return. The update-time lists filter on update_time,
 * infoList filters on job start time, and the day endpoints take a yyyyMMdd day. The image tests
 * insert base64 photos into hbase.image under the reversed did. They expect each photo to be
 * stored through MinioUtils and returned with a URL that serves the decoded bytes.
 */
package uml.bigdata.openapiservice;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import uml.bigdata.openapiservice.util.MinioUtils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class JobControllerTest extends ApiTest {
    static final String DID = "NJ4GNBZAV0000017";
    static final String DAY = "{\"did\":\"" + DID + "\",\"day\":\"20240820\"}";
    /**
     * Image row keys begin with the did reversed, so each photo row is REVERSED_yyyyMMddHHmmss.
     */
    static final String REVERSED = new StringBuilder(DID).reverse().toString();

    @Autowired
    MinioUtils minioUtils;

    @BeforeEach
    void jobs() {
        jdbc.update("delete from farm.farm_business_info where did = ?", DID);
        jdbc.update("delete from hbase.farm_can where rowKey like ?", DID + "%");
        // All jobs share work_day, avg_depth 25 and job_width 2.4; they differ in id, parent,
        // times, wkt plot and update_time.
        String insert = "insert into farm.farm_business_info (row_key, parent_rowkey, did, work_day, job_start_time, job_end_time, avg_depth, job_width, wkt, update_time)"
                + " values (?, ?, ?, '2024-08-20', ?, ?, 25, 2.4, ?, ?)";
        // J17A is a whole job with a plot, updated on the 21st at 10:00; J17B has no plot and was
        // updated at 11:00.
        jdbc.update(insert, "J17A", null, DID, "2024-08-20 18:00:00", "2024-08-20 19:00:00", "POLYGON((1 1,2 2,3 1,1 1))", "2024-08-21 10:00:00");
        jdbc.update(insert, "J17B", null, DID, "2024-08-20 08:00:00", "2024-08-20 09:00:00", null, "2024-08-21 11:00:00");
        // The splits name J17A as parent; only J17A_1 has a plot.
        jdbc.update(insert, "J17A_1", "J17A", DID, "2024-08-20 18:10:00", "2024-08-20 18:30:00", "POLYGON((1 1,2 2,2 1,1 1))", "2024-08-21 10:00:00");
        jdbc.update(insert, "J17A_2", "J17A", DID, "2024-08-20 18:30:00", "2024-08-20 19:00:00", null, "2024-08-21 10:00:00");
        String can = "insert into hbase.farm_can (rowKey, `3014`, `2601`, `2602`, `2603`) values (?, ?, ?, ?, ?)";
        // Rows at 18:30, 18:40 and 18:50 fall inside J17A's 18:00 to 19:00 window; the 18:40 row
        // has 2601 at 1, and the 18:50 row has latitude 0.
        jdbc.update(can, DID + "_20240820183000", "20240820183000", "0", "113.1", "26.1");
        jdbc.update(can, DID + "_20240820184000", "20240820184000", "1", "113.2", "26.2");
        jdbc.update(can, DID + "_20240820185000", "20240820185000", "0", "113.3", "0");
        // 20:00 is after J17A ends at 19:00.
        jdbc.update(can, DID + "_20240820200000", "20240820200000", "0", "113.4", "26.4");
    }

    static List<Object> jobIds(JSONObject result) {
        // Collects each data element's jobId in answer order, so the asserts below also check
        // ordering.
        return result.getJSONArray("data").toList(JSONObject.class).stream().map(j -> j.get("jobId")).collect(Collectors.toList());
    }

    @Test
    void infoListGivesTheJobsStartedInTheRange() {
        // The range 12:00 to 23:59 on the 20th holds J17A and its splits, started 18:00 to 18:30,
        // and excludes J17B, started at 08:00.
        assertEquals(List.of("J17A", "J17A_1", "J17A_2"), jobIds(post("job/infoList", range(DID, "2024-08-20 12:00:00", "2024-08-20 23:59:59"))));
        // A range with no jobs gives status 10000.
        assertEquals(10000, post("job/infoList", range(DID, "2024-08-22 00:00:00", "2024-08-22 23:59:59")).getInt("status"));
    }

    @Test
    void listJobByUpdateTimeGivesWholeJobs() {
        // Only whole jobs: J17A, updated at 10:00, is expected before J17B at 11:00, and the
        // splits are left out.
        assertEquals(List.of("J17A", "J17B"), jobIds(post("job/listJobByUpdateTime", range(DID, "2024-08-21 00:00:00", "2024-08-21 23:59:59"))));
    }

    @Test
    void listSplitJobByUpdateTimeGivesSplitJobs() {
        assertEquals(List.of("J17A_1", "J17A_2"), jobIds(post("job/listSplitJobByUpdateTime", range(DID, "2024-08-21 00:00:00", "2024-08-21 23:59:59"))));
    }

    @Test
    void listWktByUpdateTimeGivesWholeJobsWithAPlot() {
        // J17B has a null wkt, so only J17A qualifies.
        assertEquals(List.of("J17A"), jobIds(post("job/listWktByUpdateTime", range(DID, "2024-08-21 00:00:00", "2024-08-21 23:59:59"))));
    }

    @Test
    void listSplitWktByUpdateTimeGivesSplitJobsWithAPlot() {
        // J17A_2 has a null wkt, so only J17A_1 qualifies.
        assertEquals(List.of("J17A_1"), jobIds(post("job/listSplitWktByUpdateTime", range(DID, "2024-08-21 00:00:00", "2024-08-21 23:59:59"))));
    }

    @Test
    void wktGivesTheDaysPlots() {
        JSONArray plots = post("job/wkt", DAY).getJSONArray("data");
        // All four rows of the day are expected, splits and plotless jobs included; the second is
        // J17A, with width and avgDeepth taken from job_width and avg_depth.
        assertEquals(4, plots.size());
        JSONObject plot = plots.getJSONObject(1);
        assertEquals("2024-08-20 18:00:00", plot.getStr("jobStartTime"));
        assertEquals(2.4, plot.getDouble("width"));
        assertEquals(25.0, plot.getDouble("avgDeepth"));
        assertEquals("POLYGON((1 1,2 2,3 1,1 1))", plot.getStr("wkt"));
    }

    @Test
    void infoCountsTheJobsGpsPoints() {
        // J17B comes first, and its 08:00 to 09:00 window holds no farm_can row; J17A's window
        // holds three rows, of which the test expects one to be counted.
        JSONArray jobs = post("job/info", DAY).getJSONArray("data");
        assertEquals("J17B", jobs.getJSONObject(0).getStr("jobId"));
        assertEquals(0, jobs.getJSONObject(0).getInt("countPoint"));
        assertEquals("J17A", jobs.getJSONObject(1).getStr("jobId"));
        assertEquals(1, jobs.getJSONObject(1).getInt("countPoint"));
    }

    @Test
    void imgUploadsTheLatestFivePhotosWithTheirPosition() {
        // Clears earlier photos of this did so that the count below is exact.
        jdbc.update("delete from hbase.image where rowKey like ?", REVERSED + "%");
        // Six photos: the endpoint is expected to keep the latest five, newest first, so 01:00
        // drops out and 02:00 ends the list.
        for (String time : new String[]{"010000", "020000", "030000", "040000", "050000", "184500"}) {
            // Each content is a data URI whose base64 decodes to "jpeg " plus its time, so
            // downloaded bytes identify the photo.
            String picture = Base64.getEncoder().encodeToString(("jpeg " + time).getBytes(StandardCharsets.UTF_8));
            jdbc.update("insert into hbase.image (rowKey, content) values (?, ?)", REVERSED + "_20240820" + time, "data:image/jpg;base64," + picture);
        }
        JSONArray photos = post("job/img", DAY).getJSONArray("data");
        assertEquals(5, photos.size());
        JSONObject latest = photos.getJSONObject(0);
        assertEquals("20240820184500", latest.getStr("time"));
        // The 18:45 photo is expected to take the position of the 18:40 farm_can row.
        assertEquals(113.2, latest.getDouble("lon"));
        assertEquals(26.2, latest.getDouble("lat"));
        // imgUrl must serve exactly the decoded bytes, which shows the data URI prefix was
        // stripped before storing.
        assertArrayEquals("jpeg 184500".getBytes(StandardCharsets.UTF_8), HttpUtil.downloadBytes(latest.getStr("imgUrl")));
        assertEquals("20240820020000", photos.getJSONObject(4).getStr("time"));
        // No farm_can row of the day is at or before 02:00, and this photo's lon is expected as
        // 0.0.
        assertEquals(0.0, photos.getJSONObject(4).getDouble("lon"));
    }

    @Test
    void imgFailsWhenAPhotoIsNotStored() {
        jdbc.update("delete from hbase.image where rowKey like ?", REVERSED + "%");
        jdbc.update("insert into hbase.image (rowKey, content) values (?, ?)", REVERSED + "_20240820010000", "data:image/jpg;base64,aGVsbG8=");
        // With the bucket set to "missing" the store fails, expected as status 503; finally
        // restores guoyuan because MinioUtils is a shared bean other tests use.
        minioUtils.setBUCKET_WORK("missing");
        try {
            assertEquals(503, post("job/img", DAY).getInt("status"));
        } finally {
            minioUtils.setBUCKET_WORK("guoyuan");
        }
        // "abcde" is not valid base64, and the message of java.util.Base64's decoder is expected
        // to come back as the 503 message.
        jdbc.update("update hbase.image set content = 'abcde' where rowKey like ?", REVERSED + "%");
        JSONObject undecodable = post("job/img", DAY);
        assertEquals(503, undecodable.getInt("status"));
        assertEquals("Last unit does not have enough valid bits", undecodable.getStr("message"));
    }
}
