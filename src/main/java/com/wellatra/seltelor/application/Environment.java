/*
 * Environment codes, used as the package-name suffix; release is empty.
 */
package com.wellatra.seltelor.application;

public class Environment {
    public static final String ENVIRONMENT_RELEASE = "";
    public static final String ENVIRONMENT_PRE_RELEASE = "pl";
    public static final String ENVIRONMENT_DEVELOPMENT = "dev";
    public static final String QA_DEVELOPMENT = "qa";

}
