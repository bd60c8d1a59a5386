package kae;

import com.intellij.mock.MockProject;
import java.lang.reflect.Method;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/**
 * Since Kotlin 1.8, AndroidComponentRegistrar.registerProjectComponents first reports the error
 * "The Android extensions ('kotlin-android-extensions') compiler plugin is no longer supported"
 * and so fails every compilation. This registrar (named in META-INF/services instead of it) does
 * the rest of that method for the 'views' feature only: kotlinx.android.synthetic view properties.
 * The call is reflective because the plugin's signature names the relocated MockProject class,
 * which the shade step of this module maps back to com.intellij.mock.MockProject.
 */
public final class SyntheticViewsRegistrar implements ComponentRegistrar {
  @Override
  public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
    boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
    try {
      Method register = AndroidComponentRegistrar.Companion.getClass().getMethod(
          "registerViewExtensions", CompilerConfiguration.class, boolean.class, MockProject.class);
      register.invoke(AndroidComponentRegistrar.Companion, configuration, experimental, project);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("kotlin-android-extensions: cannot register synthetic views", e);
    }
  }

  @Override
  public boolean getSupportsK2() {
    return false;
  }
}
