/*
 * Empty implementation of SceneAndAutoRepository that adds no fields or methods of its own.
 */
package unnamed;

import com.tuya.smart.scene.logs.interactor.repository.SceneAndAutoRepository;

public class SceneAndAutoRepositoryImpl implements SceneAndAutoRepository {
}
