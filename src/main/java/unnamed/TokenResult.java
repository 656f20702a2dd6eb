/*
 * Immutable value holding a token, its expiration timestamp and a response code, with equality by
 * value.
 */
package unnamed;

public final class TokenResult {
	public final String token;
	public final long tokenExpirationTimestamp;
	public final int responseCode;

	public TokenResult(String token, long tokenExpirationTimestamp, int responseCode) {
		this.token = token;
		this.tokenExpirationTimestamp = tokenExpirationTimestamp;
		this.responseCode = responseCode;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof TokenResult) {
			TokenResult other = (TokenResult) obj;
			String token = this.token;
			if (token != null ? token.equals(other.token) : other.token == null) {
				if (this.tokenExpirationTimestamp == other.tokenExpirationTimestamp) {
					int code = this.responseCode;
					int otherCode = other.responseCode;
					if (code == otherCode) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		String token = this.token;
		// Hashes the token, the expiration folded from 64 to 32 bits by XOR-ing its halves, and
		// the code, multiplying by 1000003 between steps. A null token hashes as 0.
		int hash = ((token == null ? 0 : token.hashCode()) ^ 1000003) * 1000003;
		long expiration = this.tokenExpirationTimestamp;
		int code = this.responseCode;
		return (hash ^ (int) (expiration ^ (expiration >>> 32))) * 1000003 ^ code;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TokenResult{token=");
		sb.append(this.token);
		sb.append(", tokenExpirationTimestamp=");
		sb.append(this.tokenExpirationTimestamp);
		sb.append(", responseCode=");
		int code = this.responseCode;
		// Codes 1, 2 and 3 print as OK, BAD_CONFIG and AUTH_ERROR; any other code prints as null.
		sb.append(code != 1 ? code != 2 ? code != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "OK");
		sb.append("}");
		return sb.toString();
	}
}
