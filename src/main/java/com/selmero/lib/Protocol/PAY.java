/*
 * An account and an amount, kept in the PAY table, with no JSON mapping of their own.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

@Table(name = "PAY")
public class PAY extends DataBaseModel {
	@Column(name = "account")
	public int account;
	@Column(name = "sumto")
	public double sumto;
}
