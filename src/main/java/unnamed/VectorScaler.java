/*
 * Contract for applying a scale factor to a float vector.
 */
package unnamed;

public abstract interface VectorScaler {

  public abstract void scale(float[] vector, float scale);
}
