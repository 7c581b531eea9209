/*
 * Builds the application's single HbaseTool bean from the zookeeper and znode properties. Both
 * properties must be defined, or the context fails to start.
 */
package uml.bigdata.openapiservice.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import sunyu.toolkit.hbase.util.HbaseTool;

@Configuration
public class HbaseConfig {
    @Value("${zookeeper}")
    String zookeeper;
    @Value("${znode}")
    String znode;



    @Bean
    public HbaseTool hbaseTool( ){
        return new HbaseTool(zookeeper,znode,10,null);
    }
}
