// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui;

public class Execution {
	private final Desktop desktop;

	Execution(Desktop desktop) {
		this.desktop = desktop;
	}

	public Desktop getDesktop() {
		return desktop;
	}
}
