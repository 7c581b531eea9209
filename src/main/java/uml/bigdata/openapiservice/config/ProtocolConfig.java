/*
 * Exposes one ProtocolSdk bean built from the config.url and config.cron properties. Both are
 * injected before the bean method runs, so a missing key stops startup.
 */
package uml.bigdata.openapiservice.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import uml.tech.bigdata.sdkconfig.ProtocolSdk;

@Configuration
public class ProtocolConfig {
    @Value("${config.url}")
    String configProtocolUrl;
    @Value("${config.cron}")
    String configProtocolCron;

    @Bean
    public ProtocolSdk protocolSdk() {
        return new ProtocolSdk(configProtocolUrl, configProtocolCron);
    }
}
