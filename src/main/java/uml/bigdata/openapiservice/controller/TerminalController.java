/*
 * Exposes POST endpoints under "terminal" that keep, for each caller token, a Redis hash whose
 * fields are device numbers; the hash key is built by formatting the configured tokenTpl with the
 * token. The list endpoint reads that hash's field names with no credential check, while add and
 * del first require a non-empty device number and a match against the configured username and
 * password, then write and re-read the hash to decide the reported outcome. addCompany derives a
 * token from the company name, records it once in the shared company-token hash, registers the
 * device under the token's hash and returns the token. Failures are reported as status 1 with a
 * message.
 */
package uml.bigdata.openapiservice.controller;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;

import java.util.Set;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.bigdata.openapiservice.domain.AddTerminalParam;
import uml.bigdata.openapiservice.pojo.params.AddCompanyParams;
import uml.bigdata.openapiservice.pojo.result.Result;
import uml.bigdata.openapiservice.util.Constant;

@RestController
@RequestMapping("terminal")
@CrossOrigin
public class TerminalController {
	final StringRedisTemplate stringRedisTemplate;
	/**
	 * Built once in the constructor from the injected template and shared by every endpoint.
	 */
	final HashOperations<String, String, String> hashOperations;
	/**
	 * Template given to StrUtil.format, which fills its {} placeholder with the token, so with a
	 * template of the form prefix:{} and token abc the hash key is prefix:abc.
	 */
	@Value("${token.tpl}")
	String tokenTpl;
	/**
	 * Compared with the request's username in add, del and addCompany; list does no such check.
	 */
	@Value("${terminal.usrName}")
	String usrName;
	@Value("${terminal.pwd}")
	String pwd;

	public TerminalController(StringRedisTemplate stringRedisTemplate) {
		this.stringRedisTemplate = stringRedisTemplate;
		hashOperations = stringRedisTemplate.opsForHash();
	}

	/**
	 * Returns the field names of the token's hash; a token with no hash in Redis yields an empty
	 * set, not an error.
	 */
	@PostMapping("list")
	public Result<Set<String>> info(@RequestHeader("token") String token) {
		Result<Set<String>> result = new Result<>();

		String key = StrUtil.format(tokenTpl, token);
		result.setData(hashOperations.keys(key));
		return result;
	}

	@PostMapping("add")
	public Result<String> add(@RequestHeader("token") String token, @RequestBody AddTerminalParam param) {
		Result<String> result = new Result<>();
		// The device number is checked before the credentials, so an empty one is reported even
		// when the credentials are also wrong.
		if (StrUtil.isEmpty(param.getDid())) {
			result.setMessage("设备号不能为空");
			result.setStatus(1);
			return result;
		}
		// The configured value sits on the left of equals, so a missing username or password in
		// the body fails the check instead of throwing.
		if (!usrName.equals(param.getUsrName()) || !pwd.equals(param.getPwd())) {
			result.setMessage("用户名密码错误");
			result.setStatus(1);
			return result;
		}
		String key = StrUtil.format(tokenTpl, token);
		// The device number is both field and value; list only reads the fields.
		hashOperations.put(key, param.getDid(), param.getDid());
		// Success is decided by reading the field back rather than trusting the put; on success
		// the status is left unchanged.
		if (hashOperations.hasKey(key, param.getDid())) {
			result.setMessage("增加成功");
		} else {
			result.setMessage("增加失败");
			result.setStatus(1);
		}
		return result;
	}

	@PostMapping("del")
	public Result<String> del(@RequestHeader("token") String token, @RequestBody AddTerminalParam param) {
		Result<String> result = new Result<>();
		if (StrUtil.isEmpty(param.getDid())) {
			result.setMessage("设备号不能为空");
			result.setStatus(1);
			return result;
		}
		if (!usrName.equals(param.getUsrName()) || !pwd.equals(param.getPwd())) {
			result.setMessage("用户名密码错误");
			result.setStatus(1);
			return result;
		}
		String key = StrUtil.format(tokenTpl, token);
		hashOperations.delete(key, param.getDid());
		// Deleting a device that was never stored still reports success, because the field is
		// absent afterwards either way.
		if (!hashOperations.hasKey(key, param.getDid())) {
			result.setMessage("删除成功");
		} else {
			result.setMessage("删除失败");
			result.setStatus(1);
		}
		return result;
	}

	@PostMapping("addCompany")
	public Result<String> addCompany(@RequestBody AddCompanyParams param) {
		Result<String> result = new Result<>();
		if (StrUtil.isEmpty(param.getCompanyName())) {
			result.setMessage("企业名称不能为空");
			result.setStatus(1);
			return result;
		}
		if (!usrName.equals(param.getUsrName()) || !pwd.equals(param.getPwd())) {
			result.setMessage("用户名密码错误");
			result.setStatus(1);
			return result;
		}
		// the company token is the MD5 of the company name
		String token = SecureUtil.md5(param.getCompanyName());
		// The same company name always yields the same token, so a repeated call reuses the entry
		// and does not overwrite it.
		if (!hashOperations.hasKey(Constant.OPENAPI_COMPANY_TOKEN, token)) {
			hashOperations.put(Constant.OPENAPI_COMPANY_TOKEN, token, param.getCompanyName());
		}
		// Puts the device into the hash that list, add and del read when called with this token.
		hashOperations.put(StrUtil.format(tokenTpl, token), param.getDid(), param.getDid());
		// The caller is expected to send this value as the token header on later requests.
		result.setData(token);
		return result;
	}

}
