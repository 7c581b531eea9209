/*
 * Serves GPS track points for one device, read from TDengine through TaosMapper or from the HBase
 * table farm_can through HbaseTool. TDengine rows arrive as protocol strings, and protocolSdk
 * turns each one into a key-value map. HBase rows arrive already keyed by column. gpsInfo returns
 * a range of GpsLocation values. info and taosInfo return a whole day of GpsInfo values built by
 * the same field mapping, and trace.flag decides which store info uses.
 */
package uml.bigdata.openapiservice.controller;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.bigdata.openapiservice.domain.GpsInfo;
import uml.bigdata.openapiservice.domain.GpsLocation;
import uml.bigdata.openapiservice.mapper.TaosMapper;
import uml.bigdata.openapiservice.pojo.params.DidDayParams;
import uml.bigdata.openapiservice.pojo.params.DidDayRangeParams;
import uml.bigdata.openapiservice.pojo.result.Result;
import uml.bigdata.openapiservice.util.Constant;
import uml.tech.bigdata.sdkconfig.ProtocolSdk;

@RestController
@RequestMapping("gps")
@CrossOrigin
public class GpsController {

    final HbaseTool hbaseTool;
    final TaosMapper taosMapper;
    final ProtocolSdk protocolSdk;

    /**
     * Compared with "1" in info. That value sends the request to the TDengine path, and any other
     * value uses HBase.
     */
    @Value("${trace.flag}")
    String traceDataSource;

    public GpsController(HbaseTool hbaseTool, TaosMapper taosMapper, ProtocolSdk protocolSdk) {
        this.hbaseTool = hbaseTool;
        this.taosMapper = taosMapper;
        this.protocolSdk = protocolSdk;
    }

    Log log = LogFactory.get();

    /**
     * The window is limited to 24 hours, and failures are returned as status codes in the Result
     * rather than as exceptions. 10000 means the range is too wide and 10001 means the window has
     * no rows.
     */
    @PostMapping("gpsInfo")
    public Result<List<GpsLocation>> gpsInfo(@RequestBody DidDayRangeParams body) {
        Result<List<GpsLocation>> r = new Result<>();

        // Whole hours between start and end, so partial hours are dropped. A span of 24 h 40 m
        // gives 24 and passes, while 25 h is rejected.
        long hours = DateUtil.between(body.getStartTime(), body.getEndTime(), DateUnit.HOUR);
        if (hours > 24) {
            r.setMessage("查询时间范围超过24小时");
            r.setStatus(10000);
            return r;
        }

        // The rows are raw protocol strings. Each one must be parsed before any field can be read.
        List<String> gpsProtocols = taosMapper.selectGpsInfo(body.getDid(), body.getStartTime(), body.getEndTime());
        if (CollUtil.isEmpty(gpsProtocols)) {
            r.setMessage("此时段无数据");
            r.setStatus(10001);
            return r;
        }
        List<GpsLocation> list = new ArrayList<>();
        for (String protocol : gpsProtocols) {
            TreeMap<String, String> row = protocolSdk.parseProtocolString(protocol);
            // A string that parses to an empty map is skipped without error, so the result can
            // hold fewer points than gpsProtocols.
            if (MapUtil.isNotEmpty(row)) {
                GpsLocation gpsLocation = new GpsLocation();
                // K3014 is parsed into the point time, and K2602 and K2603 become longitude and
                // latitude.
                gpsLocation.setGpsTime(DateUtil.parse(row.get(Constant.K3014)));
                gpsLocation.setLon(Convert.toDouble(row.get(Constant.K2602)));
                gpsLocation.setLat(Convert.toDouble(row.get(Constant.K2603)));
                list.add(gpsLocation);
            }
        }
        r.setData(list);
        return r;
    }


    // 获取指定日期的gps坐标点
    @PostMapping("info")
    public Result<List<GpsInfo>> info(@RequestBody DidDayParams body) {
        Result<List<GpsInfo>> r = new Result<>();
        List<GpsInfo> gpsInfoList = new ArrayList<>();
        // This check runs before any HBase work. With the flag set, the whole response comes from
        // taosInfo.
        if (traceDataSource.equals("1")) {
            return taosInfo(body);
        }
        // The did and day are both placed inside quoted literals of the HBase SQL text. rowKeyPart
        // rejects a did containing a quote or backslash, and the parse/format round trip makes
        // sure day is a valid yyyyMMdd value.
        String did = rowKeyPart(body.getDid());
        String day = DateUtil.parse(body.getDay(), "yyyyMMdd").toString("yyyyMMdd");
        // Row keys have the form did_yyyyMMddHHmmss, so the range from 000000 to 235959 covers the
        // requested day. Rows must also have column 2601 equal to 0 and a non-empty 3014.
        String sql = StrUtil.format("select 3014,2601,2602,2603,4027,4025,4026,2204,4185,4193,4031 from farm_can#can where startRowKey='{}_{}000000' and stopRowKey='{}_{}235959' and `2601`=0 and `3014` != ''",
                did, day, did, day);

        // The callback runs once per matched row and appends to gpsInfoList. The list is read only
        // after select returns.
        hbaseTool.select(sql, null, row -> {
            GpsInfo gpsInfo = new GpsInfo();
            gpsInfo.setDeviceNo(body.getDid());
            // Depth and speed fall back to "0" when their columns are missing. Longitude, latitude
            // and time have no default.
            gpsInfo.setDepth(NumberUtil.parseNumber(row.getOrDefault(Constant.K4193, "0")).doubleValue());
            gpsInfo.setLgd(NumberUtil.parseNumber(row.get(Constant.K2602)).doubleValue());
            gpsInfo.setLtd(NumberUtil.parseNumber(row.get(Constant.K2603)).doubleValue());
            gpsInfo.setSpeed(NumberUtil.parseNumber(row.getOrDefault(Constant.K2204, "0")).doubleValue());

            // K3014 holds yyyyMMddHHmmss text. It is stored both as epoch milliseconds in time and
            // unchanged in gpsTime.
            gpsInfo.setTime(DateUtil.parse(row.get(Constant.K3014), "yyyyMMddHHmmss").getTime());
            gpsInfo.setGpsTime(row.get(Constant.K3014));
            // Only the exact string "1" gives work type 1. Any other value, or a missing one,
            // gives 2.
            gpsInfo.setWorkType("1".equals(row.get(Constant.K4031)) ? 1 : 2);

            gpsInfoList.add(gpsInfo);
        });
        r.setData(gpsInfoList);
        return r;
    }

    // 通过TAOS获取指定日期的gps坐标点
    @PostMapping("taosInfo")
    public Result<List<GpsInfo>> taosInfo(@RequestBody DidDayParams body) {
        Result<List<GpsInfo>> r = new Result<>();
        List<GpsInfo> gpsInfoList = new ArrayList<>();
        DateTime date = DateUtil.parse(body.getDay(), "yyyyMMdd");
        // The day is widened to the span from beginOfDay to endOfDay. Unlike gpsInfo, no status is
        // set when nothing is found, and the data is just an empty list.
        List<String> gpsProtocols = taosMapper.selectGpsInfo(body.getDid(), DateUtil.beginOfDay(date), DateUtil.endOfDay(date));

        if (CollUtil.isNotEmpty(gpsProtocols)) {
            gpsProtocols
                    .forEach(protocol -> {
                        TreeMap<String, String> row = protocolSdk.parseProtocolString(protocol);
                        if (MapUtil.isNotEmpty(row)) {
                            GpsInfo gpsInfo = new GpsInfo();
                            gpsInfo.setDeviceNo(body.getDid());
                            gpsInfo.setDepth(NumberUtil.parseNumber(row.getOrDefault(Constant.K4193, "0")).doubleValue());
                            gpsInfo.setLgd(NumberUtil.parseNumber(row.get(Constant.K2602)).doubleValue());
                            gpsInfo.setLtd(NumberUtil.parseNumber(row.get(Constant.K2603)).doubleValue());
                            gpsInfo.setSpeed(NumberUtil.parseNumber(row.getOrDefault(Constant.K2204, "0")).doubleValue());

                            gpsInfo.setTime(DateUtil.parse(row.get(Constant.K3014), "yyyyMMddHHmmss").getTime());
                            gpsInfo.setGpsTime(row.get(Constant.K3014));
                            gpsInfo.setWorkType("1".equals(row.get(Constant.K4031)) ? 1 : 2);

                            gpsInfoList.add(gpsInfo);
                        }
                    });
        }

        r.setData(gpsInfoList);
        return r;
    }

    /**
     * Checks a did before it is formatted into HBase SQL. A quote or backslash throws
     * IllegalArgumentException, and any other value comes back unchanged.
     */
    private static String rowKeyPart(String value) {
        if (StrUtil.containsAny(value, '\'', '\\')) {
            throw new IllegalArgumentException("did contains illegal characters");
        }
        return value;
    }

}
