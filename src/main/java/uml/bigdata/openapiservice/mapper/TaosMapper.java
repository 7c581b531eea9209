/*
 * Reads rows as plain strings for one device in a time window, routed by the dynamic-datasource
 * @DS annotation to the data source named taos.
 */
package uml.bigdata.openapiservice.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@DS("taos")
public interface TaosMapper {

    List<String> selectGpsInfo(@Param("did") String did, @Param("startTime") Date startTime, @Param("endTime") Date endTime);
}
