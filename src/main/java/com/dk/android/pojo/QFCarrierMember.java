package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A carrier member (承运商) as the server lists it, kept in qf.db's member table: the id column
 * comes first and the name second, the order the turn screen reads them in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "member")
public class QFCarrierMember {

	/**
	 * Declared before memberName so the id stays the first column, which the turn screen reads as
	 * the id.
	 */
	@DatabaseField
	private String memberId;
	@DatabaseField
	private String memberName;

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
