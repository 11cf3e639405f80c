/*
 * Validates a password and its confirmation in a fixed order and reports only the first rule that
 * fails.
 */
package com.melrevan.update399.user.password;

import java.util.regex.Pattern;

/**
 * 密码检测
 */

public class PasswordChecker {

	String password;
	String confirmPassword;

	public PasswordChecker(String password, String confirmPassword) {
		this.password = password;
		this.confirmPassword = confirmPassword;
	}

	/**
	 * Returns null when every check passes. Otherwise it returns a result whose message names the
	 * first failure: empty, contains whitespace, length outside 6 to 12, or differs from
	 * confirmPassword, where a null confirmation also counts as different. For example, "abc12"
	 * passes the first two checks and fails on length 5.
	 */
	public ValidationResult validate() {
		ValidationResult validation = new ValidationResult();

		if (password == null || password.trim().equals("")) {
			validation.setError("请输入密码");
			return validation;
		}

		if (!hasNoSpaces(password)) {
			validation.setError("密码不能包含空格");
			return validation;
		}

		if (password.length() < 6 || password.length() > 12) {
			validation.setError("密码长度要求在6~12位");
			return validation;
		}

		if (!password.equals(confirmPassword)) {
			validation.setError("两次密码输入不一致");
			return validation;
		}

		return null;
	}

	/**
	 * With matches(), the pattern \S* requires the whole string to be non-whitespace characters,
	 * so any space, tab or newline fails; an empty string passes.
	 */
	public boolean hasNoSpaces(String str) {
		Pattern pattern = Pattern.compile("\\S*");
		return pattern.matcher(str).matches();
	}

	public class ValidationResult {

		private String message = "";

		private void setError(String message) {
			setValid(false);
			setMessage(message);
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setValid(boolean valid) {
		}
	}

}
