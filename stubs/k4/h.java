// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package k4;

public interface h {
}
