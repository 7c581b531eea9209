/*
 * Declares MyBatis query methods that return job records for one device id, filtered either by a
 * work-day string or by a start/end time window, with the SQL bound to each method by its name
 * through MyBatis mapping.
 */
package uml.bigdata.openapiservice.mapper;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import uml.bigdata.openapiservice.domain.JobInfo;
import uml.bigdata.openapiservice.domain.JobWktInfo;

@Repository
public interface FarmBusinessInfoMapper {

    List<JobInfo> selectJobInfo(String did,String workDay);

    List<JobInfo> selectJobInfoList(String did,@Param("startTime")Date startTime,@Param("endTime")Date endTime);

    List<JobWktInfo> getJobWktInfo(String did,String workDay);

    /**
     * The update-time queries bind all three arguments by name, so the statement can use did,
     * startTime and endTime directly.
     */
    List<JobInfo> listUpdateTime(@Param("did")String did,@Param("startTime")Date startTime,@Param("endTime")Date endTime);

    List<JobInfo> listWktUpdateTime(@Param("did")String did,@Param("startTime")Date startTime,@Param("endTime")Date endTime);

    List<JobInfo> listSplitWktUpdateTime(@Param("did")String did,@Param("startTime")Date startTime,@Param("endTime")Date endTime);
    List<JobInfo> listSplitJobByUpdateTime(@Param("did")String did,@Param("startTime")Date startTime,@Param("endTime")Date endTime);

}
