// A stand-in for ZK, which is not used here.
package org.zkoss.zk.ui;

public class Session {
}
