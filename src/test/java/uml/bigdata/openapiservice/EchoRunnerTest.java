/*
 * Checks that EchoRunner.run, built without Spring and given by reflection a free local port where
 * nothing listens, returns without throwing.
 */
package uml.bigdata.openapiservice;

import cn.hutool.core.net.NetUtil;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import uml.bigdata.openapiservice.runner.EchoRunner;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

class EchoRunnerTest {

    @Test
    void runSkipsAnAddressThatDoesNotAnswer() {
        EchoRunner echoRunner = new EchoRunner();
        ReflectionTestUtils.setField(echoRunner, "port", NetUtil.getUsableLocalPort());
        assertDoesNotThrow(() -> echoRunner.run());
    }
}
