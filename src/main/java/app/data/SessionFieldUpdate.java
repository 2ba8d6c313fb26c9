package app.data;

import functions.OneArgFunction;

import intrinsics.Checks;

import sqlite.Connection;
import sqlite.Statement;

import unit.UnitValue;

/**
 * Each kind sets one column on every row with isActive = 1. Zero or several rows may match.
 */
public final class SessionFieldUpdate implements OneArgFunction {
	// 0 — жизни, 1 — очки, иначе — пройденные раунды
	public final int kind;

	public final int value;

	public SessionFieldUpdate(int value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object invoke(Object connectionObj) {
		switch (kind) {
			case 0: {
				int lives = value;
				Connection connection = (Connection) connectionObj;
				Checks.checkNotNull(connection, "_connection");
				Statement statement = connection.prepare("UPDATE game_sessions SET lives = ? WHERE isActive = 1");
				try {
					// The int value widens to long without loss.
					statement.bindLong( 1, lives);
					statement.step();
				} finally {
					// The statement is closed in finally on both success and failure.
					statement.close();
				}
				return UnitValue.INSTANCE;
			}
			case 1: {
				int score = value;
				Connection connection = (Connection) connectionObj;
				Checks.checkNotNull(connection, "_connection");
				Statement statement = connection.prepare("UPDATE game_sessions SET score = ? WHERE isActive = 1");
				try {
					statement.bindLong( 1, score);
					statement.step();
				} finally {
					statement.close();
				}
				return UnitValue.INSTANCE;
			}
			default: {
				int roundsCompleted = value;
				Connection connection = (Connection) connectionObj;
				Checks.checkNotNull(connection, "_connection");
				Statement statement = connection.prepare("UPDATE game_sessions SET roundsCompleted = ? WHERE isActive = 1");
				try {
					statement.bindLong( 1, roundsCompleted);
					statement.step();
				} finally {
					statement.close();
				}
				return UnitValue.INSTANCE;
			}
		}
	}
}
