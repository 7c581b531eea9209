/*
 * Answers two device queries over HTTP POST. The online check reads one member's score from the
 * Redis sorted set "farm:session" and compares it with the current time. The info lookup loops
 * over the requested device ids and calls the URL from getterminalinfourl once per id. For each id
 * that returns a non-empty JSON array, it copies fields from the first element into a VehicleInfo.
 * Both handlers always return a Result, and problems are reported through its message or data, not
 * through an HTTP error.
 */
package uml.bigdata.openapiservice.controller;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.bigdata.openapiservice.domain.VehicleInfo;
import uml.bigdata.openapiservice.pojo.params.DidParams;
import uml.bigdata.openapiservice.pojo.params.OnlineDidParam;
import uml.bigdata.openapiservice.pojo.result.Result;
import uml.bigdata.openapiservice.util.Constant;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

import static cn.hutool.core.date.DatePattern.NORM_DATETIME_PATTERN;

@RestController
@RequestMapping("device")
@CrossOrigin
public class DeviceController {

    /**
     * Endpoint passed to Constant.send for every device id in info. The request body is the JSON
     * form of paramMap.
     */
    @Value("${getterminalinfourl}")
    private String getTerminalInfoUrl;

    final HbaseTool hbaseTool;
    public DeviceController(HbaseTool hbaseTool) {
        this.hbaseTool = hbaseTool;
    }

    /**
     * Injected by field rather than through the constructor. onlineStatus uses only its sorted-set
     * operations.
     */
    @Autowired
    StringRedisTemplateExt stringRedisTemplateExt;

    /**
     * Data defaults to false and turns true only when a cached timestamp exists and is recent
     * enough. The message explains which of the two cases happened.
     */
    @PostMapping("onlineStatus")
    public Result<Boolean> onlineStatus(@RequestBody OnlineDidParam body) {

        Result<Boolean> r = new Result<>();
        r.setData(false);

        ZSetOperations<String, String> zset = stringRedisTemplateExt.opsForZSet();
        // The member is the device id and the score is its last data time. A null score means the
        // device has no entry in "farm:session", and the else branch handles that.
        Double score = zset.score("farm:session", body.getDid());
        if (score != null) {
            // The double score is cut to a long and read as epoch milliseconds, so any fractional
            // part of the score is dropped.
            DateTime lastDataTime = DateTime.of(score.longValue());
            r.setMessage(StrUtil.format("设备最后数据时间 {}", lastDataTime));

            // Elapsed whole seconds between the last data time and now. For example, a score 90
            // seconds old gives 90.
            long between = DateUtil.between(lastDataTime, new Date(), DateUnit.SECOND);
            // The window is inclusive and counted in seconds. With deviceDataUpdatedRecently =
            // 300, a gap of 300 s returns true and 301 s stays false.
            if (between <= body.getDeviceDataUpdatedRecently()) {
                r.setData(true);
            }
        } else {
            r.setMessage("缓存中查不到设备最后数据时间");
        }
        return r;
    }

    /**
     * Returns one VehicleInfo per device id that the remote service knows. Ids that get an empty
     * array are dropped, so the list can be shorter than dids and its order follows dids.
     */
    @PostMapping("info")
    public Result<List<VehicleInfo>> info(@RequestBody DidParams didParams) {
        Result<List<VehicleInfo>> r = new Result<>();

        Map<String, Object> paramMap = new HashMap<>();

        List<VehicleInfo> vehicleInfos = new ArrayList<>();
        for (String did : didParams.getDids()) {
            // One map is reused across the loop. Both keys are overwritten on every pass, so no
            // value carries over from the previous id.
            paramMap.put("TerminalNos", did);
            paramMap.put("realTimeDataFlag", 1);
            String s = Constant.send(getTerminalInfoUrl, JSONUtil.toJsonStr(paramMap));
            // The reply is parsed as a JSON array, and only element 0 is read below. Any further
            // elements for the same id are ignored.
            JSONArray jsonArray = Constant.gson.fromJson(s, JSONArray.class);

            if (jsonArray.size() > 0) {
                VehicleInfo vehicleInfo = new VehicleInfo();
                JSONObject jsonObject = (JSONObject) JSONUtil.parse(jsonArray.get(0));
                vehicleInfo.setDid(jsonObject.getStr("TerminalNo"));
                vehicleInfo.setCooperative(jsonObject.getStr("Cooperative"));
                // When Cooperative is null or empty, unitType and unitNum stay unset. Otherwise a
                // value containing "个人" or shorter than 5 characters counts as a person and takes
                // ManagerIDCardNumber, and anything else takes unitNum. A 4-character name with no
                // marker is therefore type 1.
                if (StrUtil.isNotEmpty(vehicleInfo.getCooperative())) {
                    if (vehicleInfo.getCooperative().contains("个人") || vehicleInfo.getCooperative().length() < 5) {
                        // 个人
                        vehicleInfo.setUnitType(1);
                        vehicleInfo.setUnitNum(jsonObject.getStr("ManagerIDCardNumber"));
                    } else {
                        // 合作社
                        vehicleInfo.setUnitType(0);
                        vehicleInfo.setUnitNum(jsonObject.getStr("unitNum"));
                    }
                }
                vehicleInfo.setVehicleModel(jsonObject.getStr("VehicleModel"));
                vehicleInfo.setOwnerPhone(jsonObject.getStr("OwnerPhone"));
                vehicleInfo.setOwnerName(jsonObject.getStr("OwnerName"));
                vehicleInfo.setVehicleNumber(jsonObject.getStr("VehicleNumber"));
                vehicleInfo.setProvinceCode(jsonObject.getStr("provinceCode"));
                vehicleInfo.setCityCode(jsonObject.getStr("cityCode"));
                vehicleInfo.setAreaCode(jsonObject.getStr("areaCode"));
                vehicleInfo.setLastStartTime(jsonObject.getStr("RTIME"));

                vehicleInfo.setPosition(jsonObject.getStr("location"));
                // Latitude and longitude are set only when present. They are re-rendered with
                // exactly eight decimals, so "45.1" becomes "45.10000000".
                if (StrUtil.isNotEmpty(jsonObject.getStr("lat"))) {
                    vehicleInfo.setLat(NumberUtil.decimalFormat("#.00000000", NumberUtil.parseNumber(jsonObject.getStr("lat"))));
                }
                if (StrUtil.isNotEmpty(jsonObject.getStr("lon"))) {
                    vehicleInfo.setLon(NumberUtil.decimalFormat("#.00000000", NumberUtil.parseNumber(jsonObject.getStr("lon"))));
                }

                // Status starts at 0 and becomes 1 only when GPSTime parses as yyyy-MM-dd HH:mm:ss
                // and is less than 300000 ms old.
                vehicleInfo.setStatus(0);

                String gpsTime = jsonObject.getStr("GPSTime");
                // 5 * 60 * 1000 = 300000 ms. A fix 4 minutes old (240000 ms) gives status 1, and
                // one exactly 5 minutes old stays 0.
                if (StrUtil.isNotEmpty(gpsTime) && System.currentTimeMillis() - DateTime.of(gpsTime, NORM_DATETIME_PATTERN).getTime() < 5 * 60 * 1000)  {
                    vehicleInfo.setStatus(1);
                }

                vehicleInfos.add(vehicleInfo);
            }

        }
        r.setData(vehicleInfos);
        return r;
    }
}
