/*
 * Answers job queries for a device. Job lists, update-time listings and WKT records come from
 * FarmBusinessInfoMapper. For one day's jobs, info also counts the HBase farm_can points inside
 * each job's time span. img reads up to five of the day's images from the HBase image table. It
 * turns each image into a URL through MinioUtils, and then runs a second HBase query to take the
 * latest farm_can position at or before that image's time.
 */
package uml.bigdata.openapiservice.controller;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.bigdata.openapiservice.domain.JobImgInfo;
import uml.bigdata.openapiservice.domain.JobInfo;
import uml.bigdata.openapiservice.domain.JobWktInfo;
import uml.bigdata.openapiservice.mapper.FarmBusinessInfoMapper;
import uml.bigdata.openapiservice.pojo.params.DidDayParams;
import uml.bigdata.openapiservice.pojo.params.DidDayRangeParams;
import uml.bigdata.openapiservice.pojo.params.ListByUpdateTimeParams;
import uml.bigdata.openapiservice.pojo.result.Result;
import uml.bigdata.openapiservice.util.Constant;
import uml.bigdata.openapiservice.util.MinioUtils;

import static cn.hutool.core.date.DatePattern.NORM_DATETIME_PATTERN;

@RestController
@RequestMapping("job")
@CrossOrigin
public class JobController {
    final FarmBusinessInfoMapper farmBusinessInfoMapper;
    final HbaseTool hbaseTool;
    final MinioUtils minioUtils;


    public JobController(FarmBusinessInfoMapper farmBusinessInfoMapper, HbaseTool hbaseTool, MinioUtils minioUtils) {
        this.farmBusinessInfoMapper = farmBusinessInfoMapper;
        this.hbaseTool = hbaseTool;
        this.minioUtils = minioUtils;
    }

    Log log = LogFactory.get();

    /**
     * This is the only handler here that flags empty results. It sets status 10000 with a message,
     * and the others return an empty list without a status.
     */
    @PostMapping("infoList")
    public Result<List<JobInfo>> infoList(@RequestBody DidDayRangeParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.selectJobInfoList(body.getDid(), body.getStartTime(), body.getEndTime());
        if (CollUtil.isEmpty(jobInfos)) {
            r.setStatus(10000);
            r.setMessage("查无数据");
            return r;
        }
        r.setData(jobInfos);
        return r;
    }


    @PostMapping("listJobByUpdateTime")
    public Result<List<JobInfo>> listUpdateTime(@RequestBody @Validated ListByUpdateTimeParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.listUpdateTime(body.getDid(), body.getStartTime(), body.getEndTime());
        r.setData(jobInfos);
        return r;
    }

    /**
     * Same flow as listJobByUpdateTime, using the mapper's split-job query.
     */
    @PostMapping("listSplitJobByUpdateTime")
    public Result<List<JobInfo>> listSplitJobByUpdateTime(@RequestBody @Validated ListByUpdateTimeParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.listSplitJobByUpdateTime(body.getDid(), body.getStartTime(), body.getEndTime());
        r.setData(jobInfos);
        return r;
    }



    /**
     * The yyyyMMdd day is rewritten as yyyy-MM-dd for the mapper. Each returned job then triggers
     * one HBase count, so cost grows with the number of jobs.
     */
    @PostMapping("info")
    public Result<List<JobInfo>> info(@RequestBody DidDayParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.selectJobInfo(body.getDid(), DateUtil.parse(body.getDay(), "yyyyMMdd").toString("yyyy-MM-dd"));

        for (JobInfo jobInfo : jobInfos) {
            // Job times come back as yyyy-MM-dd HH:mm:ss and are reformatted to yyyyMMddHHmmss to
            // match the farm_can row key suffix.
            String start = DateTime.of(jobInfo.getJobStartTime(), NORM_DATETIME_PATTERN).toString("yyyyMMddHHmmss");
            String end = DateTime.of(jobInfo.getJobEndTime(), NORM_DATETIME_PATTERN).toString("yyyyMMddHHmmss");
            // The count covers only rows with column 2601 equal to 0 and positive 2602 and 2603
            // values inside the did_start to did_end key range.
            String sql = StrUtil.format("select 2602,2603 from farm_can#can where startRowKey='{}_{}' and stopRowKey='{}_{}' and 2601 = 0 and 2602 > 0 and 2603 > 0",
                    jobInfo.getDid(), start, jobInfo.getDid(), end);
            long count = hbaseTool.count(sql);
            // The long count is cast to int for countPoint.
            jobInfo.setCountPoint((int) count);
        }

        r.setData(jobInfos);
        return r;
    }

    /**
     * Image row keys use the device id written backwards, while farm_can keys use it forwards.
     * Both forms appear below, and swapping them would match no rows.
     */
    @PostMapping("img")
    public Result<List<JobImgInfo>> img(@RequestBody DidDayParams body) {
        Result<List<JobImgInfo>> r = new Result<>();
        List<JobImgInfo> jobImgInfoList = new ArrayList<>();

        // 行键为 逆序设备号_时间
        String did = rowKeyPart(body.getDid());
        String day = DateUtil.parse(body.getDay(), "yyyyMMdd").toString("yyyyMMdd");
        // The start key is the end of the day and the stop key is its start, with descending
        // order. Together with limit 5, this returns at most the five newest images of the day.
        String sql = StrUtil.format("select * from image#f where startRowKey='{}_{}235959' and stopRowKey='{}_{}000000' order by rowKey desc limit 5", StrUtil.reverse(did), day, StrUtil.reverse(did), day);

        log.info("hbase sql: {}", sql);
        hbaseTool.select(sql, null, row -> {
            JobImgInfo jobImgInfo = new JobImgInfo();
            String rowKey = row.get(Constant.ROWKEY);
            // The "data:image/jpg;base64," prefix is stripped before the content and row key are
            // handed to transformImgUrl. Its return value becomes the image URL.
            String content = row.get(Constant.IMAGE_CONTENT).replace("data:image/jpg;base64,", "");
            String url = minioUtils.transformImgUrl(rowKey, content);
            jobImgInfo.setImgUrl(url);
            // The stored did is the forward form, and the gpsSql below depends on that.
            jobImgInfo.setDid(did);
            // The time is the second piece of the row key split on "_", which is the
            // yyyyMMddHHmmss part.
            jobImgInfo.setTime(rowKey.split("_")[1]);
            // This query searches farm_can backwards from the image time to the start of the same
            // day and keeps one row. The result is the newest position at or before the image.
            String gpsSql = StrUtil.format("select 2602,2603 from farm_can#can where startRowKey = '{}_{}' and stopRowKey='{}_{}000000' order by rowKey desc limit 1",
                    jobImgInfo.getDid(), jobImgInfo.getTime(), jobImgInfo.getDid(), day);
            List<Map<String, String>> select = hbaseTool.select(gpsSql, null);
            // With no position row that day, longitude and latitude are set to 0.0 rather than
            // left null.
            if (CollUtil.isNotEmpty(select)) {
                Map<String, String> positionMap = select.get(0);
                jobImgInfo.setLon(Double.valueOf(positionMap.get(Constant.K2602)));
                jobImgInfo.setLat(Double.valueOf(positionMap.get(Constant.K2603)));
            } else {
                jobImgInfo.setLon(0.0);
                jobImgInfo.setLat(0.0);
            }

            jobImgInfoList.add(jobImgInfo);
        });
        r.setData(jobImgInfoList);
        return r;
    }


    /**
     * Same pattern as listJobByUpdateTime, using the mapper's WKT query.
     */
    @PostMapping("listWktByUpdateTime")
    public Result<List<JobInfo>> listWktUpdateTime(@RequestBody @Validated ListByUpdateTimeParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.listWktUpdateTime(body.getDid(), body.getStartTime(), body.getEndTime());
        r.setData(jobInfos);
        return r;
    }

    /**
     * Same pattern again, using the mapper's split WKT query.
     */
    @PostMapping("listSplitWktByUpdateTime")
    public Result<List<JobInfo>> listSplitWktByUpdateTime(@RequestBody @Validated ListByUpdateTimeParams body) {
        Result<List<JobInfo>> r = new Result<>();
        List<JobInfo> jobInfos = farmBusinessInfoMapper.listSplitWktUpdateTime(body.getDid(), body.getStartTime(), body.getEndTime());
        r.setData(jobInfos);
        return r;
    }

    /**
     * Parses the day as yyyyMMdd and passes it to the mapper as yyyy-MM-dd. The mapper's list is
     * returned as is.
     */
    @PostMapping("wkt")
    public Result<List<JobWktInfo>> wkt(@RequestBody DidDayParams body) {
        Result<List<JobWktInfo>> r = new Result<>();
        List<JobWktInfo> jobWktInfoList = farmBusinessInfoMapper.getJobWktInfo(body.getDid(), DateUtil.parse(body.getDay(), "yyyyMMdd").toString("yyyy-MM-dd"));
        r.setData(jobWktInfoList);
        return r;
    }

    /**
     * Rejects a did containing a quote or backslash before it is placed in quoted HBase SQL. Any
     * other value is returned unchanged.
     */
    private static String rowKeyPart(String value) {
        if (StrUtil.containsAny(value, '\'', '\\')) {
            throw new IllegalArgumentException("did contains illegal characters");
        }
        return value;
    }

}
