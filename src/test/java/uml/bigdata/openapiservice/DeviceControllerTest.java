/*
 * Exercises the device endpoints end to end. The online-status test seeds the Redis sorted set
 * farm:session with the device's last data time as the member's score. It expects a time one
 * minute old to count as online by default but not with deviceDataUpdatedRecently set to 30, and a
 * missing member to give false with a fixed message. The info test replaces
 * stubs/terminal-info.json with two crafted records, checks how each maps to a vehicle, and
 * restores the file in finally.
 */
package uml.bigdata.openapiservice;

import cn.hutool.core.date.DateUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeviceControllerTest extends ApiTest {
    static final String DID = "NJ4GNBZAV0000011";

    @Test
    void onlineStatusComparesTheLastDataTimeWithTheWindow() {
        // The score is an epoch time in milliseconds one minute before now.
        redis.opsForZSet().add("farm:session", DID, System.currentTimeMillis() - 60_000);
        JSONObject online = post("device/onlineStatus", "{\"did\":\"" + DID + "\"}");
        assertTrue(online.getBool("data"));
        // The message is expected to begin with "device last data time", showing that the time was
        // found.
        assertTrue(online.getStr("message").startsWith("设备最后数据时间"));
        assertFalse(post("device/onlineStatus", "{\"did\":\"" + DID + "\",\"deviceDataUpdatedRecently\":30}").getBool("data"));

        // Removing the member makes the lookup miss, which must give false with a message rather
        // than an error.
        redis.opsForZSet().remove("farm:session", DID);
        JSONObject unknown = post("device/onlineStatus", "{\"did\":\"" + DID + "\"}");
        assertFalse(unknown.getBool("data"));
        assertEquals("缓存中查不到设备最后数据时间", unknown.getStr("message"));
    }

    @Test
    void infoMapsTheTerminalInfoRecords() throws Exception {
        Path data = Paths.get("stubs/terminal-info.json");
        // The shipped content is kept in memory and written back in finally, so other tests see
        // the file unchanged even when an assertion fails.
        String shipped = new String(Files.readAllBytes(data), StandardCharsets.UTF_8);
        // The first record has an ID card number and a current GPSTime; the second has only a
        // unitNum and an old GPSTime.
        String records = "[{\"TerminalNo\":\"" + DID + "\",\"Cooperative\":\"个人\",\"ManagerIDCardNumber\":\"450100199001010099\",\"lat\":\"22.8\",\"lon\":\"108.3\",\"GPSTime\":\"" + DateUtil.now() + "\"},"
                + "{\"TerminalNo\":\"NJ4GNBZAV0000015\",\"Cooperative\":\"南宁市兴宁区农机专业合作社\",\"unitNum\":\"93450102MA5K\",\"GPSTime\":\"2024-08-20 10:00:00\"}]";
        Files.write(data, records.getBytes(StandardCharsets.UTF_8));
        try {
            // Three dids are asked for but only two have records, so two vehicles are expected,
            // DID first; the third did is left out rather than failing the call.
            JSONArray vehicles = post("device/info", "{\"dids\":[\"" + DID + "\",\"NJ4GNBZAV0000015\",\"NJ4GNBZAV0000013\"]}").getJSONArray("data");
            assertEquals(2, vehicles.size());
            JSONObject person = vehicles.getJSONObject(0);
            assertEquals(DID, person.getStr("did"));
            // A record with ManagerIDCardNumber is expected as unitType 1 with the ID number as
            // unitNum, lat padded to eight decimals, and status 1 from its current GPSTime.
            assertEquals(1, person.getInt("unitType"));
            assertEquals("450100199001010099", person.getStr("unitNum"));
            assertEquals("22.80000000", person.getStr("lat"));
            assertEquals(1, person.getInt("status"));
            JSONObject cooperative = vehicles.getJSONObject(1);
            // Without an ID number the record gives unitType 0 and keeps its own unitNum; its old
            // GPSTime gives status 0.
            assertEquals(0, cooperative.getInt("unitType"));
            assertEquals("93450102MA5K", cooperative.getStr("unitNum"));
            assertEquals(0, cooperative.getInt("status"));
            // A list containing a did the token does not hold is expected to be refused whole with
            // status 10003, not answered in part.
            assertEquals(10003, post("device/info", "{\"dids\":[\"" + DID + "\",\"NJ4GNBZAV0000099\"]}").getInt("status"));
        } finally {
            Files.write(data, shipped.getBytes(StandardCharsets.UTF_8));
        }
    }
}
