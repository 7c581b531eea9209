/*
 * Before each test it seeds two days of points for one device through JDBC: protocol lines in
 * frequent.d_p and column rows in hbase.farm_can keyed did_yyyyMMddHHmmss. gpsInfo takes a date
 * range of at most 24 hours and is expected to return the d_p points. info and taosInfo take a
 * yyyyMMdd day. info reads farm_can unless the controller's traceDataSource is set to 1, in which
 * case it returns the protocol points. taosInfo is expected to return values matching the d_p
 * line. Each test expects only the requested day's points.
 */
package uml.bigdata.openapiservice;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import uml.bigdata.openapiservice.controller.GpsController;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GpsControllerTest extends ApiTest {
    static final String DID = "NJ4GNBZAV0000019";
    static final String DAY = "{\"did\":\"" + DID + "\",\"day\":\"20240820\"}";

    @Autowired
    GpsController gpsController;

    @BeforeEach
    void points() {
        // Deleting first makes every run start from the same rows, whatever earlier runs left
        // behind.
        jdbc.update("delete from frequent.d_p where did = ?", DID);
        jdbc.update("delete from hbase.farm_can where rowKey like ?", DID + "%");
        String dp = "insert into frequent.d_p (did, `3014`, protocol) values (?, ?, ?)";
        // Key:value pairs of the protocol line: 2602 and 2603 match the lon and lat the tests
        // expect, 2204 the speed, and 3014 the point time.
        jdbc.update(dp, DID, "2024-08-20 10:00:00", "SUBMIT$1$" + DID + "$REALTIME$TIME:20240820100005,gw:farm,2204:3,2603:26.5,2602:113.5,3014:20240820100000,2601:0,4031:1");
        jdbc.update(dp, DID, "2024-08-21 10:00:00", "SUBMIT$2$" + DID + "$REALTIME$TIME:20240821100005,gw:farm,2204:3,2603:26.6,2602:113.6,3014:20240821100000,2601:0,4031:1");
        String can = "insert into hbase.farm_can (rowKey, `3014`, `2601`, `2602`, `2603`, `2204`, `4031`) values (?, ?, ?, ?, ?, ?, ?)";
        // farm_can columns: 2602 is expected back as lgd, 2204 as speed, and 4031 as workType.
        jdbc.update(can, DID + "_20240820110000", "20240820110000", "0", "113.7", "26.7", "4", "1");
        // 2601 is 1 on this row, and info is expected to leave it out, keeping only the 11:00 row
        // of the 20th.
        jdbc.update(can, DID + "_20240820120000", "20240820120000", "1", "113.8", "26.8", "4", "1");
        // A row on the 21st, which must not appear in a query for the 20th.
        jdbc.update(can, DID + "_20240821110000", "20240821110000", "0", "113.9", "26.9", "4", "1");
    }

    @Test
    void gpsInfoGivesTheRangesPointsOfAtMost24Hours() {
        // A full day from midnight: only the 20th's d_p point qualifies, and gpsTime is expected
        // in the format of the row's 3014 column.
        JSONArray points = post("gps/gpsInfo", range(DID, "2024-08-20 00:00:00", "2024-08-20 23:59:59")).getJSONArray("data");
        assertEquals(1, points.size());
        assertEquals("2024-08-20 10:00:00", points.getJSONObject(0).getStr("gpsTime"));
        assertEquals(113.5, points.getJSONObject(0).getDouble("lon"));
        assertEquals(26.5, points.getJSONObject(0).getDouble("lat"));
        // A 48-hour range is expected to be refused with status 10000 rather than cut short.
        assertEquals(10000, post("gps/gpsInfo", range(DID, "2024-08-20 00:00:00", "2024-08-22 00:00:00")).getInt("status"));
        // A range within the limit that holds no points gives status 10001.
        assertEquals(10001, post("gps/gpsInfo", range(DID, "2024-08-22 00:00:00", "2024-08-22 23:59:59")).getInt("status"));
    }

    @Test
    void infoGivesTheDaysWorkingPointsFromFarmCan() {
        JSONArray points = post("gps/info", DAY).getJSONArray("data");
        assertEquals(1, points.size());
        JSONObject point = points.getJSONObject(0);
        assertEquals("20240820110000", point.getStr("gpsTime"));
        assertEquals(113.7, point.getDouble("lgd"));
        assertEquals(4.0, point.getDouble("speed"));
        assertEquals(1, point.getInt("workType"));
    }

    @Test
    void infoWithTraceFlag1ReadsTdengine() {
        // traceDataSource is set by reflection on the live bean, so the finally block must put
        // back 0, or later tests would read the other source.
        ReflectionTestUtils.setField(gpsController, "traceDataSource", "1");
        try {
            JSONArray points = post("gps/info", DAY).getJSONArray("data");
            assertEquals(1, points.size());
            // The 3014 value of the d_p line, showing that the point came from the protocol rows
            // rather than farm_can.
            assertEquals("20240820100000", points.getJSONObject(0).getStr("gpsTime"));
        } finally {
            ReflectionTestUtils.setField(gpsController, "traceDataSource", "0");
        }
    }

    @Test
    void taosInfoGivesTheDaysPointsFromTdengine() {
        JSONArray points = post("gps/taosInfo", DAY).getJSONArray("data");
        assertEquals(1, points.size());
        JSONObject point = points.getJSONObject(0);
        assertEquals(113.5, point.getDouble("lgd"));
        assertEquals(26.5, point.getDouble("ltd"));
        assertEquals(3.0, point.getDouble("speed"));
    }
}
