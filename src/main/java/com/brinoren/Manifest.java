package com.brinoren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * C2D_MESSAGE permission name, prefixed with the application ID.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brinoren.permission.C2D_MESSAGE";
  }
}
